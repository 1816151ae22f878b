package unnamed;

/**
 * List model over the home screen's deals vector, which holds the category Deals while the
 * category tab is open. It is looked up on every call, so it follows the vector each request
 * creates.
 */
final class CategoriesAdapter implements ItemSource {
	private HomeScreen owner;

	CategoriesAdapter(HomeScreen owner) {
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

	public final void setSelectedIndex(int index) {
		HomeScreen.setDealIndex(owner, index);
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
