package unnamed;

/**
 * List model over the home screen's deals vector. It is looked up on every call, so it follows the
 * new vector each page request creates.
 */
final class DealsAdapter implements ItemSource {
	private HomeScreen owner;

	DealsAdapter(HomeScreen owner) {
		this.owner = owner;
	}

	public final Object getItem(int index) {
		return HomeScreen.getDeals(owner).elementAt(index);
	}

	public final int getSize() {
		return HomeScreen.getDeals(owner).size();
	}

	public final int getSelectedIndex() {
		return HomeScreen.getDealIndex(owner);
	}

	/**
	 * Rows 0 to 2 got thumbnails in onDealsParsed. Selecting a later row with thumbnailPending set
	 * loads it once, scaled to 60x36, then clears the flag so reselecting doesn't fetch again.
	 */
	public final void setSelectedIndex(int index) {
		HomeScreen.setDealIndex(owner, index);
		if (index > 2 && index < HomeScreen.getDeals(owner).size()) {
			Deal deal = (Deal) HomeScreen.getDeals(owner).elementAt(index);
			if (deal.thumbnailPending) {
				String url = "http://deals-portal.example/image/listingImage/" + deal.imageName + "?qwidth=215&aheight=130.pagespeed.ic.8zp3CwCcqW.jpg";
				deal.thumbnail = ImageFetcher.fetch(url).scaled(60, 36);
				deal.thumbnailPending = false;
			}
		}
	}

	public final void addListener(ListEvent listener) {
	}

	public final void removeListener(ListEvent listener) {
	}

	public final void addScrollListener(ScrollEvent listener) {
	}

	public final void removeScrollListener(ScrollEvent listener) {
	}
}
