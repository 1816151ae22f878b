package unnamed;

import java.util.Vector;

/**
 * Callback of CityFetcher: the city names, then the end of the request or its error.
 */
public interface CityListener {
	public void setCities(Vector cities);
	public void onSecurityError(SecurityException se);
	public void onConnectionError(Exception e);
	public void onCitiesLoaded();
}
