package unnamed;

/**
 * Builds the map dialog and its Close button, then stores both on the given screen. So the
 * screen's mapDialog and mapCloseButton are only set once run() has finished.
 */
final class FormSetupThread extends Thread {
    private DealDetailScreen screen;
    private final ImageLoader imageLoader;
    private final DealDetailScreen listener;

    FormSetupThread(DealDetailScreen screen, ImageLoader imageLoader, DealDetailScreen listener) {
        this.screen = screen;
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    public final void run() {
        this.screen.mapDialog = new Dialog();
        this.screen.mapDialog.getUnselectedStyle().setBgColor(0xf9f9f9);
        Border border = Border.createBevelBorder(0xdc2626, 0xab8989, 0xab8989, 0xdc2626);

        this.screen.mapDialog.getUnselectedStyle().setBorder(border);
        final Container mainPanel = new Container(new FormLayout(2));
        final Container buttonPanel = new Container(new FormLayout(1));
        Container centerPanel = new Container(new FlowLayout());
        mainPanel.setFocusable(true);
        this.screen.mapCloseButton = new ActionButton("Close", (byte) 0);
        TitleLabel mapLabel = new TitleLabel("");
        mapLabel.setIcon(this.imageLoader);
        buttonPanel.addComponent(this.screen.mapCloseButton);
        centerPanel.addComponent("Center", buttonPanel);
        mainPanel.addComponent(mapLabel);
        mainPanel.addComponent(centerPanel);
        this.screen.mapDialog.addComponent(mainPanel);
        // The listener is attached only after the button is inside the dialog. Presses go to the
        // listener, which need not be the screen the button is stored on.
        this.screen.mapCloseButton.addActionListener(this.listener);
        this.screen.mapDialog.showPopup(30, 30, 10, 10, true, true);
    }
}
