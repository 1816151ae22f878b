/*
 * Adapts a SearchResultScreen's deals vector to the ItemSource list model and keeps the selection
 * on the owner through its static accessors, so the list always reads whichever vector the owner
 * currently holds. Selecting a row past index 2 whose thumbnailPending flag is set fetches that
 * deal's listing image, scales it to 60 by 36 and clears the flag, so selecting the same row again
 * skips the fetch.
 */
package unnamed;

final class SearchDealList implements ItemSource {
    private SearchResultScreen owner;

    SearchDealList(SearchResultScreen owner) {
        this.owner = owner;
    }

    public final Object getItem(int index) {
        return SearchResultScreen.getDeals(this.owner).elementAt(index);
    }

    public final int getSize() {
        return SearchResultScreen.getDeals(this.owner).size();
    }

    public final int getSelectedIndex() {
        return SearchResultScreen.getSelectedIndex(this.owner);
    }

    /**
     * Moving to row 4 with its flag set fetches the image synchronously inside this call; rows 0,
     * 1 and 2 never trigger a fetch here.
     */
    public final void setSelectedIndex(int i) {
        SearchResultScreen.setSelectedIndex(this.owner, i);
        if (SearchResultScreen.getSelectedIndex(this.owner) > 2 && ((Deal) SearchResultScreen.getDeals(this.owner).elementAt(SearchResultScreen.getSelectedIndex(this.owner))).thumbnailPending) {
            ((Deal) SearchResultScreen.getDeals(this.owner).elementAt(SearchResultScreen.getSelectedIndex(this.owner))).thumbnail = ImageFetcher.fetch(new StringBuffer("http://content.example/image/listingImage/").append(((Deal) SearchResultScreen.getDeals(this.owner).elementAt(SearchResultScreen.getSelectedIndex(this.owner))).imageName).append("?qwidth=215&aheight=130.pagespeed.ic.8zp3CwCcqW.jpg").toString()).scaled(60, 36);
            ((Deal) SearchResultScreen.getDeals(this.owner).elementAt(SearchResultScreen.getSelectedIndex(this.owner))).thumbnailPending = false;
        }
    }

    /**
     * Listener registration has no effect, so this model never notifies the list of changes.
     */
    public final void addListener(ListEvent listener) {
    }

    public final void removeListener(ListEvent listener) {
    }

    public final void addScrollListener(ScrollEvent e) {
    }

    public final void removeScrollListener(ScrollEvent e) {
    }
}
