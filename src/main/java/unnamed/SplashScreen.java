package unnamed;

import in.hotdeals.midlet.HotDeals;

import java.util.Timer;

public final class SplashScreen extends AppScreen implements ActionListener {
	private HotDeals midlet;
	public SplashScreen(HotDeals midlet1) {
		midlet = midlet1;
		if (HotDeals.a >= 320) {
			p().a(ResourceLoader.a("320*240"));
		} else if (HotDeals.a <= 240) {
			p().a(ResourceLoader.a("Splash"));
		}
		h();
		DealPageTimerTask timerTask = new DealPageTimerTask(this);
		Timer dealpageTimer = new Timer();
		// The task first runs after 500 ms and then every 1000 ms on the timer's own thread.
		dealpageTimer.schedule(timerTask, 500, 1000);
	}

	public final void onCommand(CommandEvent event) {
	}

	public final void refresh() {
		h();
	}
	public final void openMainMenu() {
		new HomeScreen(midlet);
	}
	
}
