/*
 * Builds a category screen in the constructor and fills it afterwards. SubCategoryFetcher posts a
 * SOAP request carrying the category's catID. It calls onSubCategory once for each subcategory,
 * which appends a button, and then calls onDone, which closes the shared loading dialog and shows
 * the screen. The screen is shown only from onDone, so onError, which just logs, leaves the
 * earlier screen and the loading dialog in place.
 */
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
    private Command backCommand;
    /**
     * Added to the screen before the fetch starts, so each button from onSubCategory goes into a
     * panel that is already on the screen.
     */
    private Container subCategoryPanel = new Container(new FormLayout(2));

    public BrandDealScreen(HotDeals app, AppScreen parentScreen, Deal category, String city) {
        this.app = app;
        this.parentScreen = parentScreen;
        this.category = category;
        this.city = city;
        DealDetailScreen.addHeader(this, city, category.categoryName == null ? "" : category.categoryName);
        addCommandListener(this);
        this.backCommand = new Command("Back");
        addCommand(this.backCommand);
        addComponent(this.subCategoryPanel);
        // Same envelope as the home screen's GetHDCategories request.
        SubCategoryFetcher fetcher = new SubCategoryFetcher(new StringBuffer("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">").append("<soap:Body>").append("<GetHDSubCategories xmlns=\"Hotdeals\"><CategoryID>").append(category.catID).append("</CategoryID></GetHDSubCategories>").append("</soap:Body>").append("</soap:Envelope>").toString());
        // The listener is registered before fetch runs, so it is in place for the first callback.
        // A null catID goes into the envelope as the text null, because StringBuffer.append writes
        // null that way.
        fetcher.init(this, app);
        fetcher.fetch("http://203.0.113.10/hotdealswebservice/hotdealsservice.asmx?op=GetHDSubCategories");
        AppUtils.startLoading();
    }

    public final void onCommand(CommandEvent e) {
        if (e.getSource().equals(this.backCommand)) {
            this.parentScreen.show();
        }
    }

    /**
     * Called once for each parsed subcategory, in response order. A missing name gives a button
     * with empty text.
     */
    public final void onSubCategory(Deal subCategory) {
        ActionButton button = new ActionButton("SubCategory", (byte) 0);
        button.setText(subCategory.categoryName == null ? "" : subCategory.categoryName);
        this.subCategoryPanel.addComponent(button);
    }

    public final void onError(Exception e) {
        System.out.println(new StringBuffer("SubCategory-->>").append(e).toString());
    }

    public final void onDone() {
        // The shared dialog field may be null when no loading dialog was opened, hence the check.
        if (AppUtils.loadingDialog != null) {
            AppUtils.loadingDialog.dispose();
        }
        show();
    }
}
