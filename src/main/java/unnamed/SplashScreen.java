/*
 * Shows a full-screen background picked by width, with none for widths 241 to 319, then hands this
 * screen to a DealPageTimerTask scheduled on a java.util.Timer after 500 ms and every 1000 ms
 * after that.
 */
package unnamed;

import in.hotdeals.midlet.HotDeals;

import java.util.Timer;

public final class SplashScreen extends AppScreen implements ActionListener {
	private HotDeals midlet;
	public SplashScreen(HotDeals midlet) {
		this.midlet = midlet;
		if (HotDeals.screenWidth >= 320) {
			getUnselectedStyle().setBgImage(ResourceLoader.getImage("320*240"), false);
		} else if (HotDeals.screenWidth <= 240) {
			getUnselectedStyle().setBgImage(ResourceLoader.getImage("Splash"), false);
		}
		show();
		DealPageTimerTask timerTask = new DealPageTimerTask(this);
		Timer timer = new Timer();
		timer.schedule(timerTask, 500, 1000);
	}

	public final void onCommand(CommandEvent event) {
	}

	public final void refresh() {
		show();
	}
	public final void openMainMenu() {
		new HomeScreen(midlet);
	}
	
}
