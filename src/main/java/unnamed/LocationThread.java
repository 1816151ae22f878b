package unnamed;

/**
 * Builds the home screen's locality popup on its own thread. It creates the screen's backCommand
 * and sparePanelB; the localities are the Deals held in the screen's categories.
 */
final class LocationThread extends Thread {
	private HomeScreen screen;
	// kept from the caller; the popup is built the same either way
	private final boolean showLoading;
	private final HomeScreen listener;

	LocationThread(HomeScreen screen1, boolean showLoading1, HomeScreen listener1) {
		screen = screen1;
		showLoading = showLoading1;
		listener = listener1;
	}

	public final void run() {
		System.out.println("locality popup, from button: " + showLoading);
		screen.backCommand = new Command("Back");
		HomeScreen.setLocalityForm(screen, DealLoaderThread.newPopup("Select Locality", screen.backCommand));
		// sparePanelB must exist before the list is added to it.
		screen.sparePanelB = new Container(new FormLayout(2));
		screen.sparePanelB.setScrollable(true);
		HomeScreen.createLocalityList(screen, listener);
		screen.sparePanelB.addComponent(HomeScreen.getLocalityList(screen));
		screen.sparePanelB.addComponent(new TitleLabel(""));
		screen.sparePanelB.addComponent(new TitleLabel(""));
		screen.sparePanelB.addComponent(new TitleLabel(""));
		screen.sparePanelB.addComponent(new TitleLabel(""));
		screen.sparePanelB.addComponent(new TitleLabel(""));
		HomeScreen.getLocalityForm(screen).addComponent(screen.sparePanelB);
		HomeScreen.getLocalityForm(screen).showPopup(30, 30, 20, 20, true, true);
	}
}
