/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): a text font, kept as its MIDP face, style and size. */
package unnamed;

public class Font {
    final int face;
    final int style;
    final int size;

    private Font(int face, int style, int size) {
        this.face = face;
        this.style = style;
        this.size = size;
    }

    /** MIDP constants: face 0 system; style 0 plain, 1 bold; size 0 medium, 8 small, 16 large. */
    public static Font createSystemFont(int face, int style, int size) {
        return new Font(face, style, size);
    }
}
