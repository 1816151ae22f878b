/*
 * Adapts CityListForm for ItemList: every call reads the owner's cities vector and selectedIndex
 * afresh through the static accessors, so a replaced vector shows at once. The four listener
 * methods do nothing, so no listeners are stored.
 */
package unnamed;

final class CityListModel implements ItemSource {
	private CityListForm owner;
	CityListModel(CityListForm owner) {
		this.owner = owner;
	}

	public final Object getItem(int index) {
		return CityListForm.getCities(owner).elementAt(index);	}

	public final int getSize() {
		return CityListForm.getCities(owner).size();	}

	public final int getSelectedIndex() {
		return CityListForm.getSelectedIndex(owner);
	}

	public final void setSelectedIndex(int selectedIndex) {
		CityListForm.setSelectedIndex(owner, selectedIndex);	}

	public final void addListener(ListEvent listener) {
	
	}

	public final void removeListener(ListEvent listener) {
	
	}

	public final void addScrollListener(ScrollEvent listener) {
	
	}

	public final void removeScrollListener(ScrollEvent listener) {
	
	}

}
