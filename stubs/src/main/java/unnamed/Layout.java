/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): the way a container places its children (stored only; LCDUI lays out). */
package unnamed;

public interface Layout {
}
