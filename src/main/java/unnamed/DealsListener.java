package unnamed;

/**
 * Callback of TopDealsFetcher and DealListFetcher: one Deal per deal, the TotalRows text, then the
 * end of the request or its error.
 */
public interface DealsListener {
	public void addDeal(Deal deal);
	public void setTotalRows(String totalRows);
	public void onParseError(Exception e);
	public void onDealsParsed();
}
