/*
 * Stand-in for the phone's position device (a JSR-179 subset; MicroEmulator has none). The
 * position is the system property "location", written "lat,lon" in degrees (e.g.
 * -Dlocation=28.61,77.21); when it is unset or not two numbers in range, getLocation throws
 * LocationException, as a phone without a fix does.
 */
package javax.microedition.location;

public class LocationProvider {
    public static final String PROPERTY = "location";

    private LocationProvider() {
    }

    public static LocationProvider getInstance(Criteria criteria) throws LocationException {
        return new LocationProvider();
    }

    /** timeout in seconds, or -1 for the provider's default; the stand-in answers at once. */
    public Location getLocation(int timeout) throws LocationException, InterruptedException {
        if (timeout == 0 || timeout < -1) {
            throw new IllegalArgumentException("timeout: " + timeout);
        }
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().length() == 0) {
            throw new LocationException("no position: the system property " + PROPERTY + " is not set");
        }
        int comma = value.indexOf(',');
        if (comma < 0) {
            throw new LocationException("bad position \"" + value + "\": expected lat,lon");
        }
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(value.substring(0, comma).trim());
            longitude = Double.parseDouble(value.substring(comma + 1).trim());
        } catch (NumberFormatException e) {
            throw new LocationException("bad position \"" + value + "\": expected lat,lon");
        }
        if (Double.isNaN(latitude) || Double.isNaN(longitude)
                || latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
            throw new LocationException("bad position \"" + value + "\": out of range");
        }
        return new Location(new QualifiedCoordinates(latitude, longitude));
    }
}
