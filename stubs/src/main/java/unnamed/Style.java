/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): the look of a component in one state (stored values only). */
package unnamed;

public class Style {
    int bgColor = 0xFFFFFF;
    int fgColor;
    int bgTransparency = 255;
    Font font;
    Border border;
    ImageLoader bgImage;
    boolean bgImageScaled;
    Background background;
    int[] padding = new int[4];
    int[] margin = new int[4];

    public void setBgColor(int color) {
        bgColor = color;
    }

    public void setFgColor(int color) {
        fgColor = color;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public void setBorder(Border border) {
        this.border = border;
    }

    public void setBgImage(ImageLoader image, boolean scaled) {
        bgImage = image;
        bgImageScaled = scaled;
    }

    public void setPadding(int top, int bottom, int left, int right) {
        padding = new int[] {top, bottom, left, right};
    }

    public void setMargin(int top, int bottom, int left, int right) {
        margin = new int[] {top, bottom, left, right};
    }

    public void setBgTransparency(int alpha) {
        bgTransparency = alpha;
    }

    public void setBackground(Background background) {
        this.background = background;
    }
}
