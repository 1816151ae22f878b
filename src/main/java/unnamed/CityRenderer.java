package unnamed;

/**
 * Shows a city name (a String) as one row of a list.
 */
public final class CityRenderer implements CellRenderer {

	public CityRenderer() {
	}

	public final Component getCellComponent(ItemList list, Object value, int index, boolean selected) {
		return new TitleLabel(value == null ? "" : value.toString());
	}
}
