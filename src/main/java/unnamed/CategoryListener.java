package unnamed;

/**
 * Callback of CategoryFetcher: one Deal per category, then the end of the request or its error.
 */
public interface CategoryListener {
	public void addDeal(Deal category);
	public void onParseError(Exception e);
	public void onParseFinished();
}
