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
        this.browser.linkDialog.getUnselectedStyle().setBgColor(16382457);
        Border border = Border.createBevelBorder(14427686, 11241865, 11241865, 14427686);

        this.browser.linkDialog.getUnselectedStyle().setBorder(border);
        final Container mainPanel = new Container(new FormLayout(2));
        final Container buttonPanel = new Container(new FormLayout(1));
        Container centerPanel = new Container(new FlowLayout());
        mainPanel.setFocusable(true);
        this.browser.linkButton = new ActionButton("Close", (byte) 0);
        TitleLabel dialogTitle = new TitleLabel("");
        dialogTitle.setIcon(this.imageLoader);
        buttonPanel.addComponent(this.browser.linkButton);
        centerPanel.addComponent("Center", buttonPanel);
        mainPanel.addComponent(dialogTitle);
        mainPanel.addComponent(centerPanel);
        this.browser.linkDialog.addComponent(mainPanel);
        // The listener is attached only after the button is inside the dialog. Presses go to the
        // listener screen, not to the browser field.
        this.browser.linkButton.addActionListener(this.listener);
        this.browser.linkDialog.showPopup(30, 30, 10, 10, true, true);
    }
}
