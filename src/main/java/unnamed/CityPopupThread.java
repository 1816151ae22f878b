/*
 * Each run builds a fresh Dialog and installs it as the form's cityPopup through the static
 * accessors, styles it, then fills it with a heading, the filter field and the list panel.
 * listener, which CityListForm passes as itself, receives both the filter field's data changes and
 * the list's actions. showPopup is called last, after every part is in place.
 */
package unnamed;

import in.hotdeals.midlet.HotDeals;

/**
 * Builds the city popup on its own thread. It creates the form's cancelCommand, filterField and
 * listPanel, which onCommand and onDataChanged depend on afterwards.
 */
final class CityPopupThread extends Thread {
	private CityListForm form;
	private final CityListForm listener;

	CityPopupThread(CityListForm form, CityListForm listener) {
		this.form = form;
		this.listener = listener;
	}

	public final void run() {
		System.out.println("111111111111");

		// setCityPopup must run first, since every later step fetches the dialog back with
		// getCityPopup.
		CityListForm.setCityPopup(form, new Dialog());		



		CityListForm.getCityPopup(form).getUnselectedStyle().setBgColor(0xf9f9f9);
		CityListForm.getCityPopup(form).getSelectedStyle().setBgColor(0xff0000);
		Border b = Border.createBevelBorder(0xdc2626, 0xab8989, 0xab8989, 0xdc2626);
		CityListForm.getCityPopup(form).getUnselectedStyle().setBorder(b);

		form.cancelCommand = new Command("Cancel");
		CityListForm.getCityPopup(form).addCommand(form.cancelCommand);
		System.out.println("2222222222");
		ContentForm selectLabel = new ContentForm(
		"Select City");
		selectLabel.getUnselectedStyle().setFont(Font.createSystemFont(0, 1, 0));
		selectLabel.getUnselectedStyle().setBgColor(0xbe0303);
		selectLabel.getUnselectedStyle().setFgColor(0xffffff);
		selectLabel.setAlignment(4);		
		selectLabel.setPreferredWidth(HotDeals.screenWidth);
		selectLabel.setPreferredHeight(30);
		selectLabel.setIcon(ResourceLoader.getImage("Select"));
		selectLabel.setAlignment(1);
		CityListForm.getCityPopup(form).addComponent(selectLabel);
		form.filterField = new TextField("");
		form.filterField.getPressedStyle().setBorder(Border.createRoundBorder(5, 5, 0));
		form.filterField.getUnselectedStyle().setBorder(Border.createRoundBorder(5, 5, 0));
		form.filterField.getSelectedStyle().setBorder(Border.createRoundBorder(5, 5, 0));
		// The listener is added only after form.filterField is assigned, so onDataChanged never
		// finds the field null.
		form.filterField.addDataChangeListener(listener);
		CityListForm.getCityPopup(form).addComponent(form.filterField);
		// listPanel must exist before initCityList, which adds the new list to it; the empty
		// labels added next follow the list inside the panel.
		form.listPanel = new Container(new FormLayout(2));
		form.listPanel.setScrollable(true);
		CityListForm.initCityList(form, listener);
		form.listPanel.addComponent(new TitleLabel(""));
		form.listPanel.addComponent(new TitleLabel(""));
		form.listPanel.addComponent(new TitleLabel(""));
		form.listPanel.addComponent(new TitleLabel(""));
		form.listPanel.addComponent(new TitleLabel(""));
		CityListForm.getCityPopup(form).addComponent(form.listPanel);
		System.out.println("33333333333");
		CityListForm.getCityPopup(form).showPopup(30,30,20,20,true, true);
	}
}
