package unnamed;

/**
 * Callback of HotDealsFetcher: one Deal per deal, the TotalRows text, any failure, then the end
 * of the request.
 */
public interface HotDealsListener {
	public void addDeal(Deal deal);
	public void setTotalRows(String totalRows);
	public void onParseError(Exception e);
	public void onDealsParsed();
}
