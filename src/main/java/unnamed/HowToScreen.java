/*
 * Shows a single help image between two empty buttons, with a Back command that returns to the
 * screen that opened it. The screen is built and displayed from the constructor.
 */
package unnamed;

import in.hotdeals.midlet.HotDeals;

public final class HowToScreen extends AppScreen implements ActionListener {
    private AppScreen parentScreen;
    private Command backCommand;
    private TitleLabel howLabel = new TitleLabel("           ");
    private ActionButton bottomButton = new ActionButton("", (byte) 0);
    private ActionButton topButton = new ActionButton("", (byte) 0);
    private Container contentPanel = new Container(new FormLayout(2));
    public HowToScreen(AppScreen parent, HotDeals app) {
        this.parentScreen = parent;
        addCommandListener(this);
        getMenuStyle().setFont(Font.createSystemFont(0, 1, 8));
        getMenuStyle().setFgColor(0xffffff);
        getMenuStyle().setBackground(new Background(0x505050, 0x060606, false));
        this.backCommand = new Command("Back");
        addCommand(this.backCommand);
        this.contentPanel.setFocusable(true);
        // Both branches set the same How image, so screen width changes only whether a line is
        // printed to the console.
        if (HotDeals.screenWidth > 240) {
            this.howLabel.setIcon(ResourceLoader.getImage("How"));
        } else {
            System.out.println("less");
            this.howLabel.setIcon(ResourceLoader.getImage("How"));
        }
        // The bottom button spans the screen width at 20 pixels high, while the top button keeps
        // its default size.
        this.bottomButton.setPreferredWidth(HotDeals.screenWidth);
        this.bottomButton.setPreferredHeight(20);
        // Add order sets the order within the panel: the empty top button, then the image, then
        // the full-width bottom button.
        this.contentPanel.addComponent(this.topButton);
        this.contentPanel.addComponent(this.howLabel);
        this.contentPanel.addComponent(this.bottomButton);
        addComponent(this.contentPanel);
        show();
    }

    /**
     * Only Back is handled; it shows the parent screen and does nothing else.
     */
    public final void onCommand(CommandEvent e) {
        if (e.getSource().equals(this.backCommand)) {
            this.parentScreen.show();
        }
    }
}
