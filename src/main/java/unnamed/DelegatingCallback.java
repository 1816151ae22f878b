package unnamed;

// Forwards list and scroll callbacks to the owning Form
 final class DelegatingCallback implements ListEvent, ScrollEvent {
    private Form delegate;

    /**
     * Marker byte is discarded; only the delegate is kept.
     */
    private DelegatingCallback(Form delegate, byte marker) {
        this.delegate = delegate;
    }

    @Override
    public final void forwardResize(int w, int h) {
        delegate.resize(w, h);
    }

    /**
     * Coordinates are ignored; the whole form refreshes.
     */
    @Override
    public final void refresh(int x, int y) {
        this.delegate.refresh();
        Form owner = this.delegate;
    }

    DelegatingCallback(Form delegate) {
        this(delegate, (byte) 0);
    }
}
