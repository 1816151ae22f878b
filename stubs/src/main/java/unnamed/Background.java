/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): a gradient background (stored values only). */
package unnamed;

public class Background {
    final int topColor;
    final int bottomColor;
    final boolean horizontal;

    public Background(int topColor, int bottomColor, boolean horizontal) {
        this.topColor = topColor;
        this.bottomColor = bottomColor;
        this.horizontal = horizontal;
    }
}
