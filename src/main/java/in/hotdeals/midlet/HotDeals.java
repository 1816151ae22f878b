package in.hotdeals.midlet;

import javax.microedition.location.Criteria;
import javax.microedition.location.Location;
import javax.microedition.location.LocationProvider;
import javax.microedition.location.QualifiedCoordinates;
import javax.microedition.midlet.MIDlet;

import unnamed.KeyHandler;
import unnamed.SplashScreen;

/**
 * The MIDlet. It holds the screen size, the device position and the flags the screens share, and
 * opens the splash screen on its first start.
 */
public class HotDeals extends MIDlet {
	public static int screenWidth;
	public static int screenHeight;
	public static boolean loading;
	/**
	 * Starts true, so deals loaded for a city found from the position show the home screen.
	 */
	public static boolean homeActive = true;
	public static int cityClickCount = 0;
	// -1.0/-1.0 means there is no position
	public static double latitude = -1.0;
	public static double longitude = -1.0;
	public static String selectedCity = "";
	public static String listType = "";
	public boolean listenerAttached = false;
	private boolean started = false;

	public HotDeals() {
	}

	public void startApp() {
		if (started) {
			return;
		}
		started = true;
		KeyHandler.init(this);
		screenWidth = KeyHandler.getInstance().getDisplayWidth();
		screenHeight = KeyHandler.getInstance().getDisplayHeight();
		try {
			LocationProvider provider = LocationProvider.getInstance(new Criteria());
			Location location = provider.getLocation(5);
			QualifiedCoordinates coordinates = location.getQualifiedCoordinates();
			latitude = coordinates.getLatitude();
			longitude = coordinates.getLongitude();
		} catch (Exception e) {
			System.out.println("Location-->>" + e);
			latitude = -1.0;
			longitude = -1.0;
		}
		System.out.println("screen " + screenWidth + "x" + screenHeight + " position " + latitude + "," + longitude);
		new SplashScreen(this);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public static void saveSelection(String city, String type) {
		selectedCity = city;
		listType = type;
	}
}
