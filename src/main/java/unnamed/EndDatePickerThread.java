/*
 * Opens a popup holding a new end-date picker and reports picks to the listener, which checks the
 * event source against form.endDatePicker to format the chosen date.
 */
package unnamed;

final class EndDatePickerThread extends Thread{
    private UploadForm form;
    private final UploadForm listener;

    EndDatePickerThread(UploadForm form, UploadForm listener) {
        this.form = form;
        this.listener = listener;
    }

    /**
     * Replaces form.datePopup, which is shared with StartDatePickerThread. onCommand disposes
     * whichever popup was stored last.
     */
    public final void run() {
        System.out.println("111111111111");
         form.datePopup = new Dialog();
            form.datePopup.getUnselectedStyle().setBgColor(0xf9f9f9);
            Border b = Border.createBevelBorder(0xDC2626, 0xAB8989, 0xAB8989, 0xDC2626);
            form.datePopup.getUnselectedStyle().setBorder(b);
            // The picker is stored on the form before the listener is attached, so onCommand can
            // recognise its events.
            form.endDatePicker = new DatePicker();
            form.datePopup.addComponent(form.endDatePicker);
            form.endDatePicker.addActionListener(listener);
            form.datePopup.showPopup(20, 20, 0, 0, true, true);
    }
}
