package unnamed;

/**
 * Shows a review Deal as one row of a list: the reviewer and rating, the comment, then the date,
 * one per line.
 */
public final class ReviewRenderer implements CellRenderer {

	public ReviewRenderer() {
	}

	public final Component getCellComponent(ItemList list, Object value, int index, boolean selected) {
		Deal review = (Deal) value;
		String text = new StringBuffer(textOf(review.userName))
				.append("  Rating: ").append(textOf(review.rating))
				.append("\n").append(textOf(review.comment))
				.append("\n").append(textOf(review.reviewDate)).toString();
		return new TitleLabel(text);
	}

	private static String textOf(String s) {
		return s == null ? "" : s;
	}
}
