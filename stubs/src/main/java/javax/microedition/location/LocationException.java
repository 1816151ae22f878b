/* Stand-in for the phone's position device (a JSR-179 subset; MicroEmulator has none): the error of a position that cannot be had. */
package javax.microedition.location;

public class LocationException extends Exception {
    public LocationException() {
        super();
    }

    public LocationException(String message) {
        super(message);
    }
}
