package unnamed;

/**
 * Shows a category Deal as one row of a list: its categoryName.
 */
public final class CategoryRenderer implements CellRenderer {

	public CategoryRenderer() {
	}

	public final Component getCellComponent(ItemList list, Object value, int index, boolean selected) {
		Deal category = (Deal) value;
		return new TitleLabel(category.categoryName == null ? "" : category.categoryName);
	}
}
