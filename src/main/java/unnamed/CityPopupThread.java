package unnamed;

import in.hotdeals.midlet.HotDeals;

/**
 * Builds the city popup on its own thread. It creates the form's cancelCommand, filterField and
 * listPanel, which onCommand and refreshFilter depend on afterwards.
 */
final class CityPopupThread extends Thread {
	private CityListForm form;
	private final CityListForm listener;

	CityPopupThread(CityListForm form1, CityListForm listener1) {
		form = form1;
		listener = listener1;
	}

	public final void run() {
		System.out.println("111111111111");

		CityListForm.setCityScreen(form, new Dialog());		



		CityListForm.getCityScreen(form).p().a(0xf9f9f9);
		CityListForm.getCityScreen(form).ab().a(0xff0000);
		Border b = Border.b(0xdc2626, 0xab8989, 0xab8989, 0xdc2626);
		CityListForm.getCityScreen(form).p().a(b);

		form.cancelCommand = new Command("Cancel");
		CityListForm.getCityScreen(form).e(form.cancelCommand);
		System.out.println("2222222222");
		ContentForm selectLabel = new ContentForm(
		"Select City");
		selectLabel.p().a(Font.a(0, 1, 0));
		selectLabel.p().a(0xbe0303);
		selectLabel.p().b(0xffffff);
		selectLabel.d(4);		
		selectLabel.g(HotDeals.a);
		selectLabel.h(30);
		selectLabel.c(ResourceLoader.a("Select"));
		selectLabel.d(1);
		CityListForm.getCityScreen(form).e(selectLabel);
		form.filterField = new TextField("");
		form.filterField.aa().a(Border.a(5, 5, 0));
		form.filterField.p().a(Border.a(5, 5, 0));
		form.filterField.ab().a(Border.a(5, 5, 0));
		form.filterField.a((ListEvent) listener);
		CityListForm.getCityScreen(form).e(form.filterField);
		// listPanel must be created before initCityList, because that method adds the list to it.
		form.listPanel = new Container(new FormLayout(2));
		form.listPanel.o(true);
		CityListForm.initCityList(form, listener);
		form.listPanel.e(new TitleLabel(""));
		form.listPanel.e(new TitleLabel(""));
		form.listPanel.e(new TitleLabel(""));
		form.listPanel.e(new TitleLabel(""));
		form.listPanel.e(new TitleLabel(""));
		CityListForm.getCityScreen(form).e(form.listPanel);
		System.out.println("33333333333");
		CityListForm.getCityScreen(form).a(30,30,20,20,true, true);
	}
}
