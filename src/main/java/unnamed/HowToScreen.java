package unnamed;

import in.hotdeals.midlet.HotDeals;

/**
 * Help screen with one image. Back shows the parent screen passed in, which is reused rather than
 * rebuilt.
 */
public final class HowToScreen extends AppScreen implements ActionListener {
    private AppScreen parentScreen;
    private Command backButton;
    private TitleLabel howLabel = new TitleLabel("           ");
    private ActionButton leftButton = new ActionButton("", (byte) 0);
    private ActionButton rightButton = new ActionButton("", (byte) 0);
    private Container contentPanel = new Container(new FormLayout(2));
    public HowToScreen(AppScreen parent, HotDeals app) {
        this.parentScreen = parent;
        addCommandListener(this);
        getMenuStyle().setFont(Font.createSystemFont(0, 1, 8));
        getMenuStyle().setFgColor(16777215);
        getMenuStyle().setBackground(new Background(5263440, 394758, false));
        this.backButton = new Command("Back");
        addCommand(this.backButton);
        this.contentPanel.setFocusable(true);
        if (HotDeals.screenWidth > 240) {
            this.howLabel.setIcon(ResourceLoader.getImage("How"));
        } else {
            System.out.println("less");
            this.howLabel.setIcon(ResourceLoader.getImage("How"));
        }
        this.leftButton.setPreferredWidth(HotDeals.screenWidth);
        this.leftButton.setPreferredHeight(20);
        // Add order sets the order within the panel: the empty right button, then the image, then
        // the full-width left button.
        this.contentPanel.addComponent(this.rightButton);
        this.contentPanel.addComponent(this.howLabel);
        this.contentPanel.addComponent(this.leftButton);
        addComponent(this.contentPanel);
        // Creating the screen displays it at once.
        show();
    }

    public final void onCommand(CommandEvent e) {
        if (e.getSource().equals(this.backButton)) {
            this.parentScreen.show();
        }
    }
}
