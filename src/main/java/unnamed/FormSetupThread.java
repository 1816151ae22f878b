package unnamed;

/**
 * Builds the link dialog and its Close button, then stores both on the given screen. So the
 * screen's linkDialog and linkButton are only set once run() has finished.
 */
final class FormSetupThread extends Thread {
    private DealDetailScreen browser;
    private final ImageLoader imageLoader;
    private final DealDetailScreen listener;

    FormSetupThread(DealDetailScreen browser, ImageLoader imageLoader, DealDetailScreen listener) {
        this.browser = browser;
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    public final void run() {
        this.browser.linkDialog = new Dialog();
        this.browser.linkDialog.getStyle().setBgColor(16382457);
        Border border = Border.createGradient(14427686, 11241865, 11241865, 14427686);

        this.browser.linkDialog.getStyle().setBorder(border);
        final Container mainPanel = new Container(new FormLayout(2));
        final Container buttonPanel = new Container(new FormLayout(1));
        Container centerPanel = new Container(new FlowLayout());
        mainPanel.setFocusable(true);
        this.browser.linkButton = new ActionButton("Close", (byte) 0);
        TitleLabel dialogTitle = new TitleLabel("");
        dialogTitle.setImage(this.imageLoader);
        buttonPanel.add(this.browser.linkButton);
        centerPanel.add("Center", buttonPanel);
        mainPanel.add(dialogTitle);
        mainPanel.add(centerPanel);
        this.browser.linkDialog.add(mainPanel);
        // The listener is attached only after the button is inside the dialog. Presses go to the
        // listener screen, not to the browser field.
        this.browser.linkButton.addListener(this.listener);
        this.browser.linkDialog.setBounds(30, 30, 10, 10, true, true);
    }
}
