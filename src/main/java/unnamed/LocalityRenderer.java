package unnamed;

/**
 * Shows a locality Deal as one row of a list: its name, the first area.
 */
public final class LocalityRenderer implements CellRenderer {

	public LocalityRenderer() {
	}

	public final Component getCellComponent(ItemList list, Object value, int index, boolean selected) {
		return new TitleLabel(((Deal) value).getName());
	}
}
