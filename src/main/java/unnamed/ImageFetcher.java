package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Fetches an image over HTTP. Any failure (no connection, a status other than 200, bytes that are
 * not an image) gives a blank 1x1 image, never null, since callers scale the result at once.
 */
public final class ImageFetcher {

	private ImageFetcher() {
	}

	public static ImageLoader fetch(String url) {
		HttpConnection c = null;
		InputStream is = null;
		try {
			c = (HttpConnection) Connector.open(url);
			int status = c.getResponseCode();
			System.out.println("IMAGE " + status + " " + url);
			if (status == HttpConnection.HTTP_OK) {
				is = c.openInputStream();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] data = new byte[4096];
				int len;
				while ((len = is.read(data)) != -1) {
					bytes.write(data, 0, len);
				}
				ImageLoader image = ImageLoader.fromBytes(bytes.toByteArray());
				if (image != null) {
					return image;
				}
			}
		} catch (Exception e) {
			System.out.println("image fetch-->>" + e);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (c != null) {
					c.close();
				}
			} catch (IOException ioe) {
			}
		}
		return ImageLoader.blank(1, 1);
	}
}
