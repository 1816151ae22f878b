package unnamed;

/**
 * List model over the home screen's cities vector. It is looked up on every call, so a vector
 * swapped in by filtering takes effect without rebuilding the model.
 */
final class CitiesAdapter implements ItemSource {
	private HomeScreen owner;

	CitiesAdapter(HomeScreen owner) {
		this.owner = owner;
	}

	public final Object getItem(int index) {
		return HomeScreen.getCities(owner).elementAt(index);
	}

	public final int getSize() {
		return HomeScreen.getCities(owner).size();
	}

	public final int getSelectedIndex() {
		return HomeScreen.getCityIndex(owner);
	}

	public final void setSelectedIndex(int index) {
		HomeScreen.setCityIndex(owner, index);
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
