/* Stand-in for the phone's position device (a JSR-179 subset; MicroEmulator has none): a latitude and longitude in degrees. */
package javax.microedition.location;

public class QualifiedCoordinates {
    private final double latitude;
    private final double longitude;

    public QualifiedCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
