/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): an event handler that can be bound to a component (no members are used). */
package unnamed;

public interface EventHandler {
}
