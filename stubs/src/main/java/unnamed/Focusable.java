/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): a marker for components that can take part in focus and animation. */
package unnamed;

public interface Focusable {
}
