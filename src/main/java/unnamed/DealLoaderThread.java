package unnamed;

import in.hotdeals.midlet.HotDeals;

/**
 * Builds the home screen's city popup on its own thread. It creates the screen's cancelCommand,
 * searchField and cityListPanel, which onCommand and onDataChanged depend on afterwards.
 */
final class DealLoaderThread extends Thread {
	private HomeScreen screen;
	private final HomeScreen listener;

	DealLoaderThread(HomeScreen screen, HomeScreen listener) {
		this.screen = screen;
		this.listener = listener;
	}

	public final void run() {
		// At start without a position the city request runs under a loading dialog; it goes
		// before the popup opens.
		if (HomeScreen.isLocationPending(screen) && AppUtils.loadingDialog != null) {
			AppUtils.loadingDialog.dispose();
		}
		screen.cancelCommand = new Command("Cancel");
		HomeScreen.setCityForm(screen, newPopup("Select City", screen.cancelCommand));
		screen.searchField = new TextField("");
		screen.searchField.getPressedStyle().setBorder(Border.createRoundBorder(5, 5, 0));
		screen.searchField.getUnselectedStyle().setBorder(Border.createRoundBorder(5, 5, 0));
		screen.searchField.getSelectedStyle().setBorder(Border.createRoundBorder(5, 5, 0));
		screen.searchField.addDataChangeListener(listener);
		HomeScreen.getCityForm(screen).addComponent(screen.searchField);
		// cityListPanel must exist before the list is added to it.
		screen.cityListPanel = new Container(new FormLayout(2));
		screen.cityListPanel.setScrollable(true);
		HomeScreen.createCitiesList(screen, listener);
		screen.cityListPanel.addComponent(HomeScreen.getCitiesList(screen));
		screen.cityListPanel.addComponent(new TitleLabel(""));
		screen.cityListPanel.addComponent(new TitleLabel(""));
		screen.cityListPanel.addComponent(new TitleLabel(""));
		screen.cityListPanel.addComponent(new TitleLabel(""));
		screen.cityListPanel.addComponent(new TitleLabel(""));
		HomeScreen.getCityForm(screen).addComponent(screen.cityListPanel);
		HomeScreen.getCityForm(screen).showPopup(30, 30, 20, 20, true, true);
	}

	/**
	 * The home screen's popups, styled as the forms' city popups: a bordered dialog with one
	 * command and a red title label.
	 */
	static Dialog newPopup(String title, Command command) {
		Dialog popup = new Dialog();
		popup.getUnselectedStyle().setBgColor(0xf9f9f9);
		popup.getSelectedStyle().setBgColor(0xff0000);
		Border b = Border.createBevelBorder(0xdc2626, 0xab8989, 0xab8989, 0xdc2626);
		popup.getUnselectedStyle().setBorder(b);
		popup.addCommand(command);
		ContentForm selectLabel = new ContentForm(title);
		selectLabel.getUnselectedStyle().setFont(Font.createSystemFont(0, 1, 0));
		selectLabel.getUnselectedStyle().setBgColor(0xbe0303);
		selectLabel.getUnselectedStyle().setFgColor(0xffffff);
		selectLabel.setAlignment(4);
		selectLabel.setPreferredWidth(HotDeals.screenWidth);
		selectLabel.setPreferredHeight(30);
		selectLabel.setIcon(ResourceLoader.getImage("Select"));
		selectLabel.setAlignment(1);
		popup.addComponent(selectLabel);
		return popup;
	}
}
