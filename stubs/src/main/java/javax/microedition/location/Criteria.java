/* Stand-in for the phone's position device (a JSR-179 subset; MicroEmulator has none): what the app asks of a provider; the stand-in has one provider and no settings. */
package javax.microedition.location;

public class Criteria {
    public Criteria() {
    }
}
