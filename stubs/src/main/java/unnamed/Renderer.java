/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): the drawing half of a button action (no members are used). */
package unnamed;

public interface Renderer {
}
