package unnamed;

/**
 * Callback of AddressLookup: the city name found for the position, then the end of the lookup.
 */
public interface ImageListener {
	public void setSelectedCity(String city);
	public void reloadDeals();
}
