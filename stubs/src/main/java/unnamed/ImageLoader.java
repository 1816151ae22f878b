/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): an image, wrapping an LCDUI Image and the resource name it was loaded from. */
package unnamed;

import javax.microedition.lcdui.Image;

public class ImageLoader {
    /** The LCDUI image (null only where the host could not make one). */
    final Image image;
    private final String name;
    private final int width;
    private final int height;

    private ImageLoader(Image image, String name, int width, int height) {
        this.image = image;
        this.name = name;
        this.width = image != null ? image.getWidth() : width;
        this.height = image != null ? image.getHeight() : height;
    }

    /**
     * The image at a resource path such as "/HDLogo.png"; its name is "HDLogo". A missing or
     * unreadable resource gives a blank 1x1 image of that name (never null).
     */
    public static ImageLoader fromResource(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".png")) {
            name = name.substring(0, name.length() - 4);
        }
        try {
            return new ImageLoader(Image.createImage(path), name, 0, 0);
        } catch (Exception e) {
            System.out.println("image " + path + ": " + e);
            return new ImageLoader(blank(1, 1).image, name, 1, 1);
        }
    }

    /** The image encoded in data (PNG); throws IllegalArgumentException when data is no image. */
    public static ImageLoader fromBytes(byte[] data) {
        return new ImageLoader(Image.createImage(data, 0, data.length), null, 0, 0);
    }

    /** A blank (white) image of the given size. */
    public static ImageLoader blank(int w, int h) {
        w = Math.max(1, w);
        h = Math.max(1, h);
        Image img = null;
        try {
            img = Image.createImage(w, h);
        } catch (RuntimeException e) {
            // no host display: keep the size only
        }
        return new ImageLoader(img, null, w, h);
    }

    /** The resource name it was loaded from, or null. */
    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isAnimated() {
        return false;
    }

    /** A copy resampled (nearest neighbour) to w x h; sizes below 1 count as 1. */
    public ImageLoader scaled(int w, int h) {
        w = Math.max(1, w);
        h = Math.max(1, h);
        if (image == null) {
            return new ImageLoader(null, name, w, h);
        }
        int sw = image.getWidth();
        int sh = image.getHeight();
        int[] src = new int[sw * sh];
        image.getRGB(src, 0, sw, 0, 0, sw, sh);
        int[] dst = new int[w * h];
        for (int y = 0; y < h; y++) {
            int row = (y * sh / h) * sw;
            for (int x = 0; x < w; x++) {
                dst[y * w + x] = src[row + x * sw / w];
            }
        }
        return new ImageLoader(Image.createRGBImage(dst, w, h, true), name, w, h);
    }
}
