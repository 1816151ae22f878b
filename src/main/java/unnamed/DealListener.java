package unnamed;

/**
 * Callback of DealDataFetcher: one Deal per search result, the TotalRows text, then the end of
 * the request or its error.
 */
public interface DealListener {
	public void addDeal(Deal deal);
	public void setTotalRows(String totalRows);
	public void onParseError(Exception e);
	public void onParseFinished();
}
