package unnamed;

/**
 * Callback of LatLongFetcher: one Deal per locality, then the end of the request or its error.
 */
public interface LatLongListener {
	public void addLocality(Deal locality);
	public void onParseError(Exception e);
	public void reloadLocations();
}
