/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): the input half of a component (no members are used). */
package unnamed;

public interface Handler {
}
