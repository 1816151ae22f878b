/*
 * Builds the city-picker popup on its own thread and opens it. Each part it creates is written
 * back into the form through UploadForm's static accessors, so onCommand and onDataChanged can
 * reach it later. The popup holds a styled title, a filter field whose edits go to the listener's
 * onDataChanged, and a scrollable panel holding the list made by buildCityList.
 */
package unnamed;

import in.hotdeals.midlet.HotDeals;

final class CityPickerThread extends Thread{
    private UploadForm form;
    private final UploadForm listener;

    CityPickerThread(UploadForm form, UploadForm listener) {
        this.form = form;
        this.listener = listener;
    }

    public final void run() {
        System.out.println("111111111111");
        UploadForm.setCityPopup(form, new Dialog());
        UploadForm.getCityPopup(form).getUnselectedStyle().setBgColor(0xf9f9f9);
        UploadForm.getCityPopup(form).getSelectedStyle().setBgColor(0xff0000);
        Border b = Border.createBevelBorder(0xDC2626, 0xAB8989, 0xAB8989, 0xDC2626);
        UploadForm.getCityPopup(form).getUnselectedStyle().setBorder(b);
        // The command is stored on the form before it is added, because onCommand spots a cancel
        // by comparing the event source with this exact object.
        UploadForm.setCancelCommand(form, new Command("Cancel") );
        UploadForm.getCityPopup(form).addCommand(UploadForm.getCancelCommand(form));
        System.out.println("2222222222");
        ContentForm selectTitle = new ContentForm("Select City");
         selectTitle.getUnselectedStyle().setFont(Font.createSystemFont(0,
                            1, 0));
         selectTitle.getUnselectedStyle().setBgColor(0xBE0303);
         selectTitle.getUnselectedStyle().setFgColor(0xFFFFFF);
         selectTitle.setAlignment(4);
         selectTitle.setPreferredWidth(HotDeals.screenWidth);
         selectTitle.setPreferredHeight(30);
         selectTitle.setIcon(ResourceLoader.getImage("Select"));
         selectTitle.setAlignment(1);

        UploadForm.getCityPopup(form).addComponent(selectTitle);
        // Storing this field is what lets onDataChanged work, since it reads cityFilter with no
        // null check.
        UploadForm.setCityFilter(form, new TextField(""));
        UploadForm.getCityFilter(form).getPressedStyle().setBorder(Border.createRoundBorder(5,5,0));
        UploadForm.getCityFilter(form).getUnselectedStyle().setBorder(Border.createRoundBorder(5,5,0));
        UploadForm.getCityFilter(form).getSelectedStyle().setBorder(Border.createRoundBorder(5,5,0));
        UploadForm.getCityFilter(form).addDataChangeListener(listener);
        UploadForm.getCityPopup(form).addComponent(UploadForm.getCityFilter(form));
        UploadForm.setListPanel(form, new Container (new FormLayout(2)));
          UploadForm.getListPanel(form).setScrollable(true);
           // This has to run after setListPanel, because buildCityList adds the new list to
           // form.listPanel.
           UploadForm.buildCityList(form, listener);
          UploadForm.getListPanel(form).addComponent(new TitleLabel(""));
          UploadForm.getListPanel(form).addComponent(new TitleLabel(""));
          UploadForm.getListPanel(form).addComponent(new TitleLabel(""));
          UploadForm.getListPanel(form).addComponent(new TitleLabel(""));
          UploadForm.getListPanel(form).addComponent(new TitleLabel(""));
        UploadForm.getCityPopup(form).addComponent(UploadForm.getListPanel(form));

      System.out.println("33333333333");

      // The popup is shown only after every component is in place.
      UploadForm.getCityPopup(form).showPopup(30, 30, 20, 20, true, true);

    }
}
