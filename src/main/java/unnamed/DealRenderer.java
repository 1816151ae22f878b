package unnamed;

/**
 * Shows a deal as one row of a list: its thumbnail as the icon (none until it is loaded) and its
 * title.
 */
public final class DealRenderer implements CellRenderer {

	public DealRenderer() {
	}

	public final Component getCellComponent(ItemList list, Object value, int index, boolean selected) {
		Deal deal = (Deal) value;
		TitleLabel row = new TitleLabel(deal.title == null ? "" : deal.title);
		row.setIcon(deal.thumbnail);
		return row;
	}
}
