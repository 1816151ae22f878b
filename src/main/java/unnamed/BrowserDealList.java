package unnamed;

/**
 * List model over the screen's reviews vector. Selection is kept on the screen through
 * getRating/setRating, and the listener registration methods have no effect.
 */
final class BrowserDealList implements ItemSource {
    private DealDetailScreen browser;

    BrowserDealList(DealDetailScreen browser) {
        this.browser = browser;
    }

    public final Object getItem(int i) {
        return (Deal) browser.reviews.elementAt(i);
    }

    public final int getSize() {
        return browser.reviews.size();
    }

    public final int getSelectedIndex() {
        return DealDetailScreen.getRating(browser);
    }

    public final void setSelectedIndex(int index) {
        DealDetailScreen.setRating(browser, index);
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
