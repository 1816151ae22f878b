package unnamed;

import in.hotdeals.midlet.HotDeals;

/**
 * One category: a header with the city, a red bar with the category's name and a button for each
 * of its subcategories, fetched over SOAP. The screen is shown once the fetch has ended.
 */
public final class BrandDealScreen extends AppScreen implements ActionListener, SubCategoryListener {
    private HotDeals app;
    private AppScreen parentScreen;
    private Deal category;
    private String city;
    private Command backButton;
    private Container headerPanel;
    private Container titleBar;
    private TitleLabel logoLabel = new TitleLabel("");
    private TitleLabel cityLabel;
    private TitleLabel categoryLabel;
    private Container subCategoryPanel = new Container(new FormLayout(2));

    public BrandDealScreen(HotDeals app, AppScreen parentScreen, Deal category, String city) {
        this.app = app;
        this.parentScreen = parentScreen;
        this.category = category;
        this.city = city;
        setScrollable(true);
        setLayout(new FormLayout(2));
        addCommandListener(this);
        getMenuStyle().setFont(Font.createSystemFont(0, 1, 8));
        getMenuStyle().setFgColor(16777215);
        getMenuStyle().setBackground(new Background(5263440, 394758, false));
        this.backButton = new Command("Back");
        addCommand(this.backButton);
        if (HotDeals.screenWidth >= 320) {
            this.logoLabel.setIcon(ResourceLoader.getImage("HDLogo"));
        } else {
            this.logoLabel.setIcon(ResourceLoader.getImage("HDLogo1"));
        }
        this.headerPanel = new Container(new FlowLayout());
        this.headerPanel.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Bar"), false);
        this.logoLabel.getUnselectedStyle().setPadding(0, 0, 0, 0);
        this.logoLabel.getSelectedStyle().setPadding(0, 0, 0, 0);
        this.logoLabel.getPressedStyle().setPadding(0, 0, 0, 0);
        this.headerPanel.addComponent("West", this.logoLabel);
        this.cityLabel = new TitleLabel(new StringBuffer(" ").append(city).toString());
        this.cityLabel.getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));
        this.cityLabel.getUnselectedStyle().setFgColor(16711680);
        this.cityLabel.setPreferredWidth(HotDeals.screenWidth);
        this.cityLabel.setAlignment(1);
        this.cityLabel.setPreferredHeight(30);
        this.headerPanel.addComponent("Center", this.cityLabel);
        addComponent(this.headerPanel);
        this.titleBar = new Container(new FlowLayout());
        if (HotDeals.screenWidth >= 320) {
            this.titleBar.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Redbar"), false);
            this.titleBar.setPreferredHeight(35);
        } else if (HotDeals.screenWidth <= 240) {
            this.titleBar.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Redbar"), false);
            this.titleBar.setPreferredHeight(35);
        }
        this.titleBar.setPreferredWidth(HotDeals.screenWidth);
        this.categoryLabel = new TitleLabel(category.categoryName == null ? "" : category.categoryName);
        this.categoryLabel.getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));
        this.categoryLabel.getUnselectedStyle().setFgColor(16777215);
        this.categoryLabel.setAlignment(4);
        this.titleBar.addComponent("Center", this.categoryLabel);
        addComponent(this.titleBar);
        addComponent(this.subCategoryPanel);
        // Same envelope as the home screen's GetHDCategories request.
        SubCategoryFetcher fetcher = new SubCategoryFetcher(new StringBuffer("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">").append("<soap:Body>").append("<GetHDSubCategories xmlns=\"Hotdeals\"><CategoryID>").append(category.catID).append("</CategoryID></GetHDSubCategories>").append("</soap:Body>").append("</soap:Envelope>").toString());
        fetcher.init(this, app);
        fetcher.fetch("http://203.0.113.10/hotdealswebservice/hotdealsservice.asmx?op=GetHDSubCategories");
        AppUtils.startLoading();
    }

    public final void onCommand(CommandEvent e) {
        if (e.getSource().equals(this.backButton)) {
            this.parentScreen.show();
        }
    }

    public final void onSubCategory(Deal subCategory) {
        ActionButton button = new ActionButton("SubCategory", (byte) 0);
        button.setText(subCategory.categoryName == null ? "" : subCategory.categoryName);
        this.subCategoryPanel.addComponent(button);
    }

    public final void onError(Exception e) {
        System.out.println(new StringBuffer("SubCategory-->>").append(e).toString());
    }

    public final void onDone() {
        if (AppUtils.display != null) {
            AppUtils.display.dispose();
        }
        show();
    }
}
