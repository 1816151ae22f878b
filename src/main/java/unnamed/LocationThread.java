package unnamed;

import in.hotdeals.midlet.HotDeals;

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
		HomeScreen.setLocalityForm(screen, new Dialog());
		HomeScreen.getLocalityForm(screen).getUnselectedStyle().setBgColor(0xf9f9f9);
		HomeScreen.getLocalityForm(screen).getSelectedStyle().setBgColor(0xff0000);
		Border b = Border.createBevelBorder(0xdc2626, 0xab8989, 0xab8989, 0xdc2626);
		HomeScreen.getLocalityForm(screen).getUnselectedStyle().setBorder(b);

		screen.backCommand = new Command("Back");
		HomeScreen.getLocalityForm(screen).addCommand(screen.backCommand);
		ContentForm selectLabel = new ContentForm("Select Locality");
		selectLabel.getUnselectedStyle().setFont(Font.createSystemFont(0, 1, 0));
		selectLabel.getUnselectedStyle().setBgColor(0xbe0303);
		selectLabel.getUnselectedStyle().setFgColor(0xffffff);
		selectLabel.setAlignment(4);
		selectLabel.setPreferredWidth(HotDeals.screenWidth);
		selectLabel.setPreferredHeight(30);
		selectLabel.setIcon(ResourceLoader.getImage("Select"));
		selectLabel.setAlignment(1);
		HomeScreen.getLocalityForm(screen).addComponent(selectLabel);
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
