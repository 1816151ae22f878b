/*
 * Runs a keyword deal search for one city and shows the results one page at a time. Search, Next
 * and Previous each clear the paging panel and call runSearch, which resets the deals vector and
 * starts an asynchronous SOAP fetch with this screen as the DealListener. The fetcher delivers
 * deals through addDeal and the row total through setTotalRows, and onParseFinished builds the
 * list, the navigation buttons and the first thumbnails. The deals vector and selectedIndex are
 * shared with SearchDealList through the static accessors at the end, and the global
 * HotDeals.loading flag decides whether a finished fetch closes the loading dialog.
 */
package unnamed;

import in.hotdeals.midlet.HotDeals;

import java.util.Vector;

public final class SearchResultScreen extends AppScreen implements ActionListener, DealListener {
    private HotDeals app;
    private AppScreen parentScreen;
    private String city;
    private Command backCommand;
    private Container headerPanel;
    private Container bodyPanel;
    /**
     * Holds the Search button behind a spacer; it is removed once results arrive, and nothing in
     * this class adds it back.
     */
    private Container searchRow = new Container(new FormLayout(1));
    private TitleLabel titleLabel;
    private TextField keywordField;
    private ActionButton searchButton;
    private TitleLabel searchSpacer = new TitleLabel("");
    /**
     * Zero-based page number sent as PageIndex; Next adds one and Previous subtracts one.
     */
    private int pageIndex = 0;
    private ItemList dealList;
    /**
     * Replaced by a new Vector in each runSearch and filled by addDeal; SearchDealList reads it
     * through getDeals, so the list follows the replacement.
     */
    private Vector deals = new Vector();
    /**
     * Selection kept here for SearchDealList; it is reset to 0 when a search starts and again
     * after parsing.
     */
    private int selectedIndex = 0;
    /**
     * Set through setTotalRows. onParseFinished compares it with the
     * last deal's row number to pick the navigation buttons.
     */
    private String totalRows = "";
    private Container navPanel;
    private Container pagingPanel = new Container(new FormLayout(2));
    private ActionButton nextButton;
    private ActionButton prevButton;
    /**
     * Number of leading rows whose thumbnails onParseFinished fetches: the deal count, capped at
     * 3.
     */
    private int visibleRows = 0;
    private TitleLabel logoLabel = new TitleLabel("");

    public SearchResultScreen(AppScreen parentScreen, HotDeals app, String city) {
        this.app = app;
        this.parentScreen = parentScreen;
        this.city = city;
        setScrollable(false);
        setLayout(new FormLayout(2));
        this.pagingPanel.setFocusable(true);
        addCommandListener(this);
        getMenuStyle().setFont(Font.createSystemFont(0, 1, 8));
        getMenuStyle().setFgColor(0xffffff);
        getMenuStyle().setBackground(new Background(0x505050, 0x060606, false));
        this.backCommand = new Command("Back");
        addCommand(this.backCommand);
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
        this.titleLabel = new TitleLabel(new StringBuffer(" ").append(city).toString());
        this.titleLabel.getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));
        this.titleLabel.getUnselectedStyle().setFgColor(0xff0000);
        this.titleLabel.setPreferredWidth(HotDeals.screenWidth);
        this.titleLabel.setAlignment(1);
        this.titleLabel.setPreferredHeight(30);
        this.headerPanel.addComponent("Center", this.titleLabel);
        addComponent(this.headerPanel);
        this.bodyPanel = new Container(new FormLayout(1));
        if (HotDeals.screenWidth >= 320) {
            this.bodyPanel.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Redbar"), false);
            this.bodyPanel.setPreferredHeight(35);
        } else if (HotDeals.screenWidth <= 240) {
            this.bodyPanel.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Redbar"), false);
            this.bodyPanel.setPreferredHeight(35);
        }
        this.bodyPanel.setPreferredWidth(HotDeals.screenWidth);
        this.keywordField = new TextField("");
        this.keywordField.getPressedStyle().setBorder(Border.createRoundBorder(5, 5, 0xffffff));
        this.keywordField.getUnselectedStyle().setBorder(Border.createRoundBorder(5, 5, 0xffffff));
        this.keywordField.getSelectedStyle().setBorder(Border.createRoundBorder(7, 7, 0xffffff));
        this.keywordField.setPreferredWidth(HotDeals.screenWidth - 10);
        this.keywordField.getUnselectedStyle().setPadding(3, 3, 5, 5);
        this.keywordField.getSelectedStyle().setPadding(3, 3, 5, 5);
        this.keywordField.getPressedStyle().setPadding(3, 3, 5, 5);
        this.bodyPanel.addComponent(this.keywordField);
        addComponent(this.bodyPanel);
        this.searchButton = new ActionButton("Search", (byte) 0);
        this.searchButton.addActionListener(this);
        this.searchButton.setAlignment(4);
        // The spacer pushes the Search button right, using 96 pixels on screens wider than 240 and
        // 56 otherwise.
        if (HotDeals.screenWidth > 240) {
            this.searchSpacer.setPreferredWidth(96);
        } else {
            this.searchSpacer.setPreferredWidth(56);
        }
        this.searchRow.addComponent(this.searchSpacer);
        this.searchRow.addComponent(this.searchButton);
        addComponent(this.searchRow);
        // Next and Previous are created once and reused; onParseFinished puts them into the paging
        // panel only when a page needs them.
        this.nextButton = new ActionButton("Next", (byte) 0);
        this.prevButton = new ActionButton("Previous", (byte) 0);
        this.nextButton.addActionListener(this);
        this.prevButton.addActionListener(this);
        addComponent(this.pagingPanel);
        show();
    }

    /**
     * Back clears the global loading flag, so a fetch that finishes later skips the
     * loadingDialog.dispose/show step at the end of onParseFinished.
     */
    public final void onCommand(CommandEvent e) {
        if (e.getSource().equals(this.backCommand)) {
            HotDeals.loading = false;
            this.parentScreen.show();
        } else if (e.getSource().equals(this.searchButton)) {
            // resetPaging runs even for an empty keyword, so old results are cleared before the
            // notice appears; pageIndex is not changed here.
            resetPaging();
            if (this.keywordField.getText().trim().equals("")) {
                AppUtils.showIconNotice("Sorry, could not find any search results for your keyword. Please try again");
            } else {
                HotDeals.loading = true;
                runSearch(this.keywordField.getText().trim());
            }
        } else if (e.getSource().equals(this.dealList)) {
            new DealDetailScreen(this.app, this, (Deal) this.deals.elementAt(this.dealList.getSelectedIndex()), this.city, ((Deal) this.deals.elementAt(this.dealList.getSelectedIndex())).thumbnail, "SearchDeal");
        } else if (e.getSource().equals(this.nextButton)) {
            HotDeals.loading = true;
            // The page number changes before the panel is cleared and the request is built, so the
            // new request carries the new page; the keyword text is sent untrimmed on this path.
            this.pageIndex++;
            resetPaging();
            runSearch(this.keywordField.getText());
        } else if (e.getSource().equals(this.prevButton)) {
            HotDeals.loading = true;
            this.pageIndex--;
            resetPaging();
            runSearch(this.keywordField.getText());
        }
    }

    /**
     * Empties the paging panel of the list and the nav buttons. The dealList field keeps the old
     * list until the next non-empty result replaces it.
     */
    private void resetPaging() {
        if (this.dealList != null) {
            this.pagingPanel.removeComponent(this.dealList);
        }
        // removeAll also takes navPanel off the panel, while the navPanel field itself is kept and
        // is emptied or replaced in onParseFinished.
        this.pagingPanel.removeAll();
    }

    private void runSearch(String search) {
        // Both resets happen before the fetch starts, so the callbacks fill a fresh vector and the
        // list's selection starts at the top.
        this.selectedIndex = 0;
        this.deals = new Vector();
        System.out.println(new StringBuffer("search--->>>").append(search).toString());
        // Example: the keyword A&B is sent as <What>A&amp;B</What>.
        DealDataFetcher loader = new DealDataFetcher(new StringBuffer("<?xml version=\"1.0\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:HotDealsService=\"Hotdeals\"><soap:Body><GetHotDealsData xmlns=\"Hotdeals\"><objHotDeal xsi:type=\"HotDealsService:HotDealFilters\"><What>").append(escapeXml(search)).append("</What><City>").append(escapeXml(this.city)).append("</City><PageIndex>").append(this.pageIndex).append("</PageIndex><DealFreshness>RecentAdded</DealFreshness> <DealRank>Normal</DealRank></objHotDeal></GetHotDealsData></soap:Body></soap:Envelope>").toString());
        loader.setListener(this, this.app);
        // fetchAsync returns before any results arrive; the loading indicator starts right after,
        // and onParseFinished disposes it if the loading flag is still set.
        loader.fetchAsync("http://203.0.113.10/webservice/service.asmx?op=GetHotDealsData");
        AppUtils.startLoading();
    }

    // Escapes XML special characters of text placed inside the SOAP body
    private static String escapeXml(String text) {
        // Null in gives null out; any other text is copied with the five XML special characters
        // replaced by entities, so x>1 becomes x&gt;1.
        if (text == null) {
            return null;
        }
        StringBuffer escaped = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    escaped.append("&amp;");
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                case '\'':
                    escaped.append("&apos;");
                    break;
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * Deals are kept in arrival order, which is the order rows appear in the list.
     */
    public final void addDeal(Deal deal) {
        this.deals.addElement(deal);
    }

    public final void setTotalRows(String totalRows) {
        this.totalRows = totalRows;
    }

    public final void onParseFinished() {
        System.out.println("parse finish");
        System.out.println(new StringBuffer().append(this.deals.size()).toString());
        // With results, the Search row is removed and a fresh ItemList over a SearchDealList
        // wrapper goes into the cleared paging panel, drawn by DealRenderer and reporting presses
        // to this screen.
        if (this.deals.size() != 0) {
            removeComponent(this.searchRow);
            this.dealList = new ItemList(new SearchDealList(this));
            this.dealList.setRenderer(new DealRenderer());
            this.dealList.setFixedSelection(0);
            this.dealList.setSmoothScrolling(true);
            this.dealList.setItemGap(0);
            this.dealList.addActionListener(this);
            this.pagingPanel.addComponent(this.dealList);
            // On the first page Next appears only when the page holds 12 or more deals and the
            // last deal's rowNumber string differs from totalRows. For example, 12 deals ending at
            // "12" with totalRows "40" get Next; with totalRows "12", or with only 11 deals, no
            // button is added.
            if (this.pageIndex == 0) {
                if (this.deals.size() >= 12 && !this.totalRows.equals(((Deal) this.deals.elementAt(this.deals.size() - 1)).rowNumber)) {
                    if (this.navPanel != null) {
                        this.navPanel.removeAll();
                    }
                    this.navPanel = new Container(new FormLayout(1));
                    // Side padding of half the screen width minus 27 centres the lone button; at
                    // 240 pixels that is 93 on each side.
                    this.nextButton.getPressedStyle().setPadding(10, 10, (HotDeals.screenWidth / 2) - 27, (HotDeals.screenWidth / 2) - 27);
                    this.nextButton.getUnselectedStyle().setPadding(10, 10, (HotDeals.screenWidth / 2) - 27, (HotDeals.screenWidth / 2) - 27);
                    this.nextButton.getSelectedStyle().setPadding(10, 10, (HotDeals.screenWidth / 2) - 27, (HotDeals.screenWidth / 2) - 27);
                    this.nextButton.getSelectedStyle().setPadding(10, 10, (HotDeals.screenWidth / 2) - 27, (HotDeals.screenWidth / 2) - 27);
                    this.navPanel.removeAll();
                    System.out.println("======================_btnNext========");
                    this.navPanel.addComponent(this.nextButton);
                    this.pagingPanel.addComponent(this.navPanel);
                }
            } else {
                System.out.println(new StringBuffer("=========================================================").append(this.deals.size()).append("  ").append(((Deal) this.deals.elementAt(this.deals.size() - 1)).title).toString());
                // On a later page, a last deal whose row number equals totalRows gets Previous alone;
                // any other page gets both buttons.
                if (((Deal) this.deals.elementAt(this.deals.size() - 1)).rowNumber.equals(this.totalRows)) {
                    this.navPanel.removeAll();
                    this.navPanel = new Container(new FormLayout(1));
                    this.prevButton.getPressedStyle().setPadding(10, 10, (HotDeals.screenWidth / 2) - 27, (HotDeals.screenWidth / 2) - 27);
                    this.prevButton.getUnselectedStyle().setPadding(10, 10, (HotDeals.screenWidth / 2) - 27, (HotDeals.screenWidth / 2) - 27);
                    this.prevButton.getSelectedStyle().setPadding(10, 10, (HotDeals.screenWidth / 2) - 27, (HotDeals.screenWidth / 2) - 27);
                    this.prevButton.getSelectedStyle().setPadding(10, 10, (HotDeals.screenWidth / 2) - 27, (HotDeals.screenWidth / 2) - 27);
                    this.navPanel.addComponent(this.prevButton);
                    this.pagingPanel.addComponent(this.navPanel);
                } else {
                    this.navPanel.removeAll();
                    // Both buttons share a flow row, Previous on the West side and Next on the
                    // East, with fixed 20-pixel side padding instead of the centring used for a
                    // single button.
                    this.navPanel = new Container(new FlowLayout());
                    this.nextButton.getPressedStyle().setPadding(10, 10, 20, 20);
                    this.nextButton.getUnselectedStyle().setPadding(10, 10, 20, 20);
                    this.nextButton.getSelectedStyle().setPadding(10, 10, 20, 20);
                    this.nextButton.getSelectedStyle().setPadding(10, 10, 20, 20);
                    this.prevButton.getPressedStyle().setPadding(10, 10, 20, 20);
                    this.prevButton.getUnselectedStyle().setPadding(10, 10, 20, 20);
                    this.prevButton.getSelectedStyle().setPadding(10, 10, 20, 20);
                    this.prevButton.getSelectedStyle().setPadding(10, 10, 20, 20);
                    this.navPanel.addComponent("East", this.nextButton);
                    this.navPanel.addComponent("West", this.prevButton);
                    this.pagingPanel.addComponent(this.navPanel);
                }
            }
        } else {
            // With no results the screen is shown again with the not-found notice; the loading
            // check below still disposes the dialog when the flag is set.
            show();
            AppUtils.showIconNotice("Sorry, could not find any search results for your keyword. Please try again");
        }
        this.selectedIndex = 0;
        try {
            // Thumbnails of the first rows load now, the others when selected
            if (this.deals.size() >= 3) {
                this.visibleRows = 3;
            } else {
                this.visibleRows = this.deals.size();
            }
            // Each fetch is synchronous and scaled to 60 by 36 for the row; with 7 deals
            // visibleRows is 3, so rows 0 to 2 are fetched here and the rest by SearchDealList
            // when they are selected.
            for (int i = 0; i < this.visibleRows; i++) {
                System.out.println(new StringBuffer("=row===").append(((Deal) this.deals.elementAt(i)).title).toString());
                ((Deal) this.deals.elementAt(i)).thumbnail = ImageFetcher.fetch(new StringBuffer("http://content.example/image/listingImage/").append(((Deal) this.deals.elementAt(i)).imageName).append("?qwidth=215&aheight=130.pagespeed.ic.8zp3CwCcqW.jpg").toString()).scaled(60, 36);
            }
            // Only when the loading flag is set (Search, Next and Previous set it, Back clears it) is the
            // spinner stopped and the screen shown again.
            if (HotDeals.loading) {
                AppUtils.loadingDialog.dispose();
                show();
            }
        } catch (Exception e) {
            System.out.println(new StringBuffer("Error Popup! in function: ").append(e).toString());
        }
    }

    public final void onParseError(Exception e) {
    }

    /**
     * Static accessors used by SearchDealList; getDeals returns the field's vector itself, so
     * deals added here are visible to the list.
     */
    static Vector getDeals(SearchResultScreen screen) {
        return screen.deals;
    }

    static int getSelectedIndex(SearchResultScreen screen) {
        return screen.selectedIndex;
    }

    static void setSelectedIndex(SearchResultScreen screen, int index) {
        screen.selectedIndex = index;
    }
}
