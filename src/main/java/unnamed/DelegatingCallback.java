package unnamed;

// Forwards list and scroll callbacks to the owning Form
 final class DelegatingCallback implements ListEvent, ScrollEvent {
    private ItemList delegate;

    /**
     * Marker byte is discarded; only the delegate is kept.
     */
    private DelegatingCallback(ItemList delegate, byte marker) {
        this.delegate = delegate;
    }

    @Override
    public final void onSizeChanged(int w, int h) {
        delegate.resize(w, h);
    }

    /**
     * Coordinates are ignored; the whole form refreshes.
     */
    @Override
    public final void refresh(int x, int y) {
        this.delegate.refresh();
        ItemList owner = this.delegate;
    }

    DelegatingCallback(ItemList delegate) {
        this(delegate, (byte) 0);
    }
}
