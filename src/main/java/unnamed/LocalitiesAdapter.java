package unnamed;

/**
 * List model over the home screen's localities vector, which holds one Deal per locality
 * (getName() is the locality name).
 */
final class LocalitiesAdapter implements ItemSource {
	private HomeScreen owner;

	LocalitiesAdapter(HomeScreen owner) {
		this.owner = owner;
	}

	public final Object getItem(int index) {
		return HomeScreen.getLocalities(owner).elementAt(index);
	}

	public final int getSize() {
		return HomeScreen.getLocalities(owner).size();
	}

	public final int getSelectedIndex() {
		return HomeScreen.getLocalityIndex(owner);
	}

	public final void setSelectedIndex(int index) {
		HomeScreen.setLocalityIndex(owner, index);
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
