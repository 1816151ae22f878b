package unnamed;

import java.util.TimerTask;

/**
 * Keeps the splash screen up: each run shows it again, and the third run cancels the task and
 * opens the home screen.
 */
final class DealPageTimerTask extends TimerTask {
	private SplashScreen splash;
	private int runs = 0;

	DealPageTimerTask(SplashScreen splash) {
		this.splash = splash;
	}

	public final void run() {
		runs++;
		splash.refresh();
		if (runs == 3) {
			cancel();
			splash.openMainMenu();
		}
	}
}
