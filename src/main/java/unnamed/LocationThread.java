package unnamed;

/**
 * Builds the home screen's locality popup on its own thread. It creates the screen's backCommand
 * and localityListPanel; the localities are the Deals held in the screen's localities.
 */
final class LocationThread extends Thread {
	private HomeScreen screen;
	// kept from the caller; the popup is built the same either way
	private final boolean showLoading;
	private final HomeScreen listener;

	LocationThread(HomeScreen screen, boolean showLoading, HomeScreen listener) {
		this.screen = screen;
		this.showLoading = showLoading;
		this.listener = listener;
	}

	public final void run() {
		System.out.println("locality popup, from button: " + showLoading);
		screen.backCommand = new Command("Back");
		HomeScreen.setLocalityForm(screen, DealLoaderThread.newPopup("Select Locality", screen.backCommand));
		// localityListPanel must exist before the list is added to it.
		screen.localityListPanel = new Container(new FormLayout(2));
		screen.localityListPanel.setScrollable(true);
		HomeScreen.createLocalityList(screen, listener);
		screen.localityListPanel.addComponent(HomeScreen.getLocalityList(screen));
		screen.localityListPanel.addComponent(new TitleLabel(""));
		screen.localityListPanel.addComponent(new TitleLabel(""));
		screen.localityListPanel.addComponent(new TitleLabel(""));
		screen.localityListPanel.addComponent(new TitleLabel(""));
		screen.localityListPanel.addComponent(new TitleLabel(""));
		HomeScreen.getLocalityForm(screen).addComponent(screen.localityListPanel);
		HomeScreen.getLocalityForm(screen).showPopup(30, 30, 20, 20, true, true);
	}
}
