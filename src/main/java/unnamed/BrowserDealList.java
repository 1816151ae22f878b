package unnamed;

/**
 * List model over the screen's reviews vector. Selection is kept on the screen through
 * getReviewIndex/setReviewIndex, and the listener registration methods have no effect.
 */
final class BrowserDealList implements ItemSource {
    private DealDetailScreen screen;

    BrowserDealList(DealDetailScreen screen) {
        this.screen = screen;
    }

    public final Object getItem(int i) {
        return screen.reviews.elementAt(i);
    }

    public final int getSize() {
        return screen.reviews.size();
    }

    public final int getSelectedIndex() {
        return DealDetailScreen.getReviewIndex(screen);
    }

    public final void setSelectedIndex(int index) {
        DealDetailScreen.setReviewIndex(screen, index);
    }

    public final void addListener(ListEvent listener) {
    }

    public final void removeListener(ListEvent listener) {
    }

    public final void addScrollListener(ScrollEvent e) {
    }

    public final void removeScrollListener(ScrollEvent e) {
    }
}
