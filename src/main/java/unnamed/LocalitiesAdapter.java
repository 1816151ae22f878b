package unnamed;

/**
 * List model over the home screen's categories vector, which holds one Deal per locality
 * (getName() is the locality name).
 */
final class LocalitiesAdapter implements ItemSource {
	private HomeScreen owner;

	LocalitiesAdapter(HomeScreen owner1) {
		owner = owner1;
	}

	public final Object getItem(int index) {
		return HomeScreen.getCategories(owner).elementAt(index);
	}

	public final int getSize() {
		return HomeScreen.getCategories(owner).size();
	}

	public final int getSelectedIndex() {
		return HomeScreen.getScrollPos(owner);
	}

	public final void setSelectedIndex(int index) {
		HomeScreen.setScrollPos(owner, index);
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
