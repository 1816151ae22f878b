package unnamed;

// Forwards list and selection callbacks to the owning list
 final class DelegatingCallback implements ListEvent, ScrollEvent {
    private ItemList delegate;

    DelegatingCallback(ItemList delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onDataChanged(int oldSize, int newSize) {
        delegate.resize(oldSize, newSize);
    }

    /**
     * The indexes are ignored; the whole list refreshes.
     */
    @Override
    public final void onSelectionChanged(int oldIndex, int newIndex) {
        this.delegate.refresh();
    }
}
