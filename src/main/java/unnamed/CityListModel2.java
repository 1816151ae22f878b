package unnamed;

/**
 * List model with no state of its own. Items and selection live on the form and are fetched
 * through its static accessors on every call.
 */
final class CityListModel2 implements ItemSource {

    private UploadForm form;
    CityListModel2 (UploadForm form) {
        this.form = form;
    }

    /**
     * Get the item at the given index
     *
     * @param index the index of the entry
     * @return the item object at the given index
     */
    public final Object getItem(int index) {
         return UploadForm.getCities(form).elementAt(index);
    }

    /**
     * Get the number of items in the model object
     *
     * @return the number of items in the model entry
     */
    public final int getSize() {
        // Follows the form's current cities vector, so the size changes whenever filtering
        // replaces that vector.
        return  UploadForm.getCities(form).size();
    }

    /**
     * Get the index of the currently selected item.
     *
     * @return the current item index
     */
    public final int getSelectedIndex() {
        return UploadForm.getSelectedIndex(form);
    }

    /**
     * Store the index of the newly selected item.
     *
     * @param index the new selected index
     */
    public final void setSelectedIndex(int index) {
            // The form resets this to 0 after each filter change.
            UploadForm.setSelectedIndex(form, index);
    }

    /**
     * Add a change listener
     *
     * @param l list event listener
     */
    public final void addListener(ListEvent l) {
        // this implementation does not require any listening
    }

    /**
     * Remove a change listener
     *
     * @param l list event listener
     */
    public final void removeListener(ListEvent l) {
        // this implementation does not require any listening
    }

    /**
     * No listeners are stored, so the list is never notified of changes from here.
     */
    public final void addScrollListener(ScrollEvent l){
        //this implementation does not require any listening
    }

    public final void removeScrollListener(ScrollEvent l){

    }
}
