/*
 * Shows one deal, building all of its layout in the constructor and showing it at once. The shared
 * contentPanel holds one tab at a time: showDescription and showLocation refill it synchronously.
 * Review instead starts a ReviewFetcher whose onResult calls collect rows into reviews, and onDone
 * then fills the panel. Map fetches a static map image sized to the screen, and FormSetupThread
 * shows it in a dialog whose Close button comes back through onCommand. addHeader is shared with
 * BrandDealScreen, and BrowserDealList reads the reviews and the selected index through the static
 * accessors.
 */
package unnamed;

import in.hotdeals.midlet.HotDeals;

import java.util.Vector;

/**
 * One deal: a header with the city, a red bar with the deal's title, its thumbnail, tabs that
 * switch the content panel between the description, the location (with a map) and the reviews,
 * and Get Deal, which sends the voucher by SMS.
 */
public final class DealDetailScreen extends AppScreen implements ActionListener, ResultListener {
    private HotDeals app;
    private AppScreen parentScreen;
    private Deal deal;
    private String city;
    /**
     * Used only in the constructor's log line.
     */
    private String listType;
    private Command backCommand;
    private TitleLabel thumbnailLabel = new TitleLabel("");
    private Container tabPanel = new Container(new FormLayout(1));
    private ActionButton descriptionButton;
    private ActionButton locationButton;
    private ActionButton reviewButton;
    private ActionButton mapButton;
    private ActionButton shoppingButton;
    private Container shoppingRow = new Container(new FormLayout(1));
    private Container contentPanel = new Container(new FormLayout(2));
    private ItemList reviewList;
    /**
     * Selected row of the reviews list, reset to 0 for each new fetch.
     */
    private int reviewIndex = 0;
    /**
     * Reviews of the deal, filled through onResult; read by BrowserDealList.
     */
    Vector reviews = new Vector();
    /**
     * The map dialog and its Close button, set by FormSetupThread.
     */
    Dialog mapDialog;
    ActionButton mapCloseButton;

    /**
     * The map button is created here but is only placed in the content panel by showLocation.
     * Description is the first tab shown.
     */
    public DealDetailScreen(HotDeals app, AppScreen parentScreen, Deal deal, String city, ImageLoader thumbnail, String listType) {
        this.app = app;
        this.parentScreen = parentScreen;
        this.deal = deal;
        this.city = city;
        this.listType = listType;
        System.out.println(new StringBuffer("deal from ").append(listType).append(": ").append(deal.dealID).toString());
        addHeader(this, city, textOf(deal.title));
        addCommandListener(this);
        this.backCommand = new Command("Back");
        addCommand(this.backCommand);
        this.thumbnailLabel.setIcon(thumbnail);
        addComponent(this.thumbnailLabel);
        this.descriptionButton = new ActionButton("Description", (byte) 0);
        this.locationButton = new ActionButton("Location", (byte) 0);
        this.reviewButton = new ActionButton("Review", (byte) 0);
        this.descriptionButton.addActionListener(this);
        this.locationButton.addActionListener(this);
        this.reviewButton.addActionListener(this);
        this.tabPanel.addComponent(this.descriptionButton);
        this.tabPanel.addComponent(this.locationButton);
        this.tabPanel.addComponent(this.reviewButton);
        addComponent(this.tabPanel);
        addComponent(this.contentPanel);
        this.mapButton = new ActionButton("Map", (byte) 0);
        this.mapButton.addActionListener(this);
        this.shoppingButton = new ActionButton("Shopping", (byte) 0);
        this.shoppingButton.addActionListener(this);
        this.shoppingRow.addComponent(this.shoppingButton);
        addComponent(this.shoppingRow);
        showDescription();
        show();
    }

    /**
     * Dispatches on the event's source. Description and Location refill the panel and call show
     * again to redraw it. Review only starts a fetch, so its redraw comes from onDone.
     */
    public final void onCommand(CommandEvent e) {
        if (e.getSource().equals(this.backCommand)) {
            this.parentScreen.show();
        } else if (e.getSource().equals(this.descriptionButton)) {
            showDescription();
            show();
        } else if (e.getSource().equals(this.locationButton)) {
            showLocation();
            show();
        } else if (e.getSource().equals(this.reviewButton)) {
            loadReviews();
        } else if (e.getSource().equals(this.mapButton)) {
            // The map is centred on the deal, with a marker there, sized to fit inside the popup.
            String position = new StringBuffer(textOf(this.deal.latitudeInDegree)).append(",").append(textOf(this.deal.longitudeInDegree)).toString();
            // On a 240x320 screen the image is requested at 200x160: the width minus 40 by half
            // the height. The same lat,lng text serves as both centre and marker, and a missing
            // coordinate leaves an empty side of the comma.
            String url = new StringBuffer("http://maps.google.com/maps/api/staticmap?center=").append(position).append("&zoom=14&size=").append(HotDeals.screenWidth - 40).append("x").append(HotDeals.screenHeight / 2).append("&markers=").append(position).append("&sensor=false").toString();
            // ImageFetcher.fetch runs inside this handler and returns the image or a 1x1 blank
            // before the thread starts. This screen is passed twice, as owner and as listener.
            new FormSetupThread(this, ImageFetcher.fetch(url), this).start();
        } else if (this.mapCloseButton != null && e.getSource().equals(this.mapCloseButton)) {
            this.mapDialog.dispose();
        } else if (e.getSource().equals(this.shoppingButton)) {
            // The voucher screen gets this screen to return to, plus the deal's title, the city,
            // the short URL and the id.
            new EmailSmsScreen(this, this.app, this.deal.title, this.city, this.deal.shortURL, this.deal.dealID);
        }
    }

    private void showDescription() {
        // Clearing first means switching tabs repeatedly never stacks labels. Missing fields show
        // as empty text after their prefixes.
        this.contentPanel.removeAll();
        this.contentPanel.addComponent(new SimpleLabel(textOf(HtmlUtils.stripHtml(this.deal.description))));
        this.contentPanel.addComponent(new TitleLabel(new StringBuffer("Company: ").append(textOf(this.deal.companyName)).toString()));
        this.contentPanel.addComponent(new TitleLabel(new StringBuffer("Valid till: ").append(textOf(this.deal.expiryDate)).toString()));
    }

    private void showLocation() {
        // The same mapButton is added on each visit. The removeAll above clears the panel, so the
        // button is in it once.
        this.contentPanel.removeAll();
        this.contentPanel.addComponent(new SimpleLabel(new StringBuffer("Address: ").append(textOf(this.deal.address)).toString()));
        this.contentPanel.addComponent(new TitleLabel(new StringBuffer("Mobile: ").append(textOf(this.deal.mobile)).toString()));
        this.contentPanel.addComponent(this.mapButton);
    }

    /**
     * The reviews arrive on the fetcher's thread through onResult; onDone closes the loading
     * dialog and shows them.
     */
    private void loadReviews() {
        this.contentPanel.removeAll();
        // A fresh vector per fetch keeps a second tap on Review from appending a second copy of
        // every review. Resetting the index keeps the selection from pointing past the end of a
        // shorter list.
        this.reviews = new Vector();
        this.reviewIndex = 0;
        ReviewFetcher fetcher = new ReviewFetcher();
        fetcher.init(this, this.app);
        fetcher.fetch(new StringBuffer("http://content.example/rest/dealReviews/").append(this.deal.dealID).append("?key=YOUR_API_KEY").toString());
        AppUtils.startLoading();
    }

    public final void onResult(Deal review) {
        // Appends in arrival order to the vector that loadReviews created for this fetch.
        this.reviews.addElement(review);
    }

    public final void onDone() {
        if (AppUtils.loadingDialog != null) {
            AppUtils.loadingDialog.dispose();
        }
        // Cleared again because another tab may have filled the panel while the fetch ran. An
        // empty result shows one placeholder label instead of an empty list.
        this.contentPanel.removeAll();
        if (this.reviews.size() == 0) {
            this.contentPanel.addComponent(new TitleLabel("No reviews yet"));
        } else {
            // BrowserDealList serves the rows from this.reviews and keeps the selection in
            // reviewIndex.
            this.reviewList = new ItemList(new BrowserDealList(this));
            this.reviewList.setRenderer(new ReviewRenderer());
            this.reviewList.setFixedSelection(0);
            this.reviewList.setItemGap(0);
            this.contentPanel.addComponent(this.reviewList);
        }
        show();
    }

    /**
     * The header of the deal screens, as the other screens build theirs: the logo and " " + city
     * on the bar, then the red bar holding barText.
     */
    static void addHeader(AppScreen screen, String city, String barText) {
        // The header components are appended, so they end up at the top only when this runs before
        // the screen's other addComponent calls. It also sets the screen's layout and menu style.
        screen.setScrollable(true);
        screen.setLayout(new FormLayout(2));
        screen.getMenuStyle().setFont(Font.createSystemFont(0, 1, 8));
        screen.getMenuStyle().setFgColor(0xffffff);
        screen.getMenuStyle().setBackground(new Background(0x505050, 0x060606, false));
        TitleLabel logoLabel = new TitleLabel("");
        if (HotDeals.screenWidth >= 320) {
            logoLabel.setIcon(ResourceLoader.getImage("HDLogo"));
        } else {
            logoLabel.setIcon(ResourceLoader.getImage("HDLogo1"));
        }
        Container headerPanel = new Container(new FlowLayout());
        headerPanel.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Bar"), false);
        logoLabel.getUnselectedStyle().setPadding(0, 0, 0, 0);
        logoLabel.getSelectedStyle().setPadding(0, 0, 0, 0);
        logoLabel.getPressedStyle().setPadding(0, 0, 0, 0);
        headerPanel.addComponent("West", logoLabel);
        TitleLabel cityLabel = new TitleLabel(new StringBuffer(" ").append(city).toString());
        cityLabel.getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));
        cityLabel.getUnselectedStyle().setFgColor(0xff0000);
        cityLabel.setPreferredWidth(HotDeals.screenWidth);
        cityLabel.setAlignment(1);
        cityLabel.setPreferredHeight(30);
        headerPanel.addComponent("Center", cityLabel);
        screen.addComponent(headerPanel);
        Container titleBar = new Container(new FlowLayout());
        // Widths of 320 and up and of 240 and under get the red bar image at height 35. A width
        // from 241 to 319 matches neither branch, so there the bar has no image and no fixed
        // height.
        if (HotDeals.screenWidth >= 320) {
            titleBar.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Redbar"), false);
            titleBar.setPreferredHeight(35);
        } else if (HotDeals.screenWidth <= 240) {
            titleBar.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Redbar"), false);
            titleBar.setPreferredHeight(35);
        }
        titleBar.setPreferredWidth(HotDeals.screenWidth);
        TitleLabel barLabel = new TitleLabel(barText);
        barLabel.getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));
        barLabel.getUnselectedStyle().setFgColor(0xffffff);
        barLabel.setAlignment(4);
        titleBar.addComponent("Center", barLabel);
        screen.addComponent(titleBar);
    }

    /**
     * Maps null to empty so labels and StringBuffer.append never show the word null.
     */
    private static String textOf(String s) {
        return s == null ? "" : s;
    }

    /**
     * The selected index of the reviews list, kept here for BrowserDealList.
     */
    static int getReviewIndex(DealDetailScreen screen) {
        return screen.reviewIndex;
    }

    static void setReviewIndex(DealDetailScreen screen, int index) {
        screen.reviewIndex = index;
    }
}
