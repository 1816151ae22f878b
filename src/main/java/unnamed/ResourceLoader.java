package unnamed;

/**
 * Loads the art packed in the jar. A missing or unreadable image gives a blank 1x1 image, never
 * null, since callers scale the result at once.
 */
public final class ResourceLoader {

	private ResourceLoader() {
	}

	public static ImageLoader getImage(String name) {
		try {
			ImageLoader image = ImageLoader.fromResource("/" + name + ".png");
			if (image != null) {
				return image;
			}
		} catch (Exception e) {
			System.out.println("image " + name + "-->>" + e);
		}
		return ImageLoader.blank(1, 1);
	}
}
