/*
 * Runs the deals app's home screen. It has a header with a logo and a city button, a horizontally
 * scrollable tab bar (Featured, Top, Nearme, Category), a locality panel, and a scrollable main
 * panel that holds the current deal list and page navigation. The constructor either fetches the
 * city list or, when a position is already known, starts a reverse-geocode lookup. Fetchers and
 * loader threads report back through setCities, addDeal, addLocality and setTotalRows, and
 * onCitiesLoaded, onDealsParsed and reloadLocations then rebuild the screen. onCommand dispatches
 * every menu command, button press and list selection; each tab handler clears old results with
 * resetMode, updates the mode flags and tab images, and sends a SOAP request. HotDeals.homeActive
 * is shared with other screens and decides whether arriving deal results bring this screen back to
 * the front.
 */
package unnamed;

import in.hotdeals.midlet.HotDeals;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Implements each listener interface so that every fetcher and loader thread started here can
 * report back to this same instance.
 */
public final class HomeScreen extends AppScreen implements ActionListener, ListEvent, CategoryListener, CityListener, DealsListener, ImageListener, LatLongListener, HotDealsListener{
	/**
	 * Passed to each fetcher as context. Also used for platformRequest and for notifyDestroyed
	 * when a network or security error ends the app.
	 */
	private HotDeals midlet;
	private Container headerBar;
	private Container categoryBar;
	private Button cityButton;
	private Button localityButton;

	/**
	 * City names the city list currently shows. onDataChanged replaces it with a filtered subset,
	 * and city selection or cancel restores it from allCities.
	 */
	private Vector cities = new Vector();
	/**
	 * Full snapshot of city names built in onCitiesLoaded. It is the source for every restore of
	 * cities, so those restores need at least one non-empty city load first.
	 */
	private String[] allCities;
	/**
	 * Results of the latest request, appended by addDeal. Each request method swaps in a new
	 * Vector first, so results from different requests do not mix.
	 */
	private Vector deals = new Vector();
	/**
	 * Locality entries stored as Deal objects through addLocality; the locality list and its
	 * selection handler index into this vector.
	 */
	private Vector localities = new Vector();
	private ItemList dealsList;
	private ItemList citiesList;
	private ItemList categoryList;
	private ItemList localityList;
	private Vector locationList = new Vector();

	/**
	 * Cursor read and written by other package classes through getDealIndex and setDealIndex;
	 * reset to 0 before each featured, top or category request.
	 */
	private int dealIndex;
	/**
	 * Cursor for the city list, exposed through getCityIndex and setCityIndex; onDataChanged
	 * resets it to 0 after each filter.
	 */
	private int cityIndex;

	private int localityIndex = 0;

	/**
	 * Mode flags that Next and Previous use to pick which request to repeat. The Category tab
	 * clears all three, so paging in that mode reloads nothing.
	 */
	private boolean featuredMode = true;
	private boolean topMode = false;
	private boolean nearMeMode = false;

	private Button featuredButton;
	private Button topButton;
	private Button nearMeButton;
	private Button categoryButton;
	private Button nextButton;
	private Button previousButton;

	private Dialog cityForm;
	private Dialog localityForm;
	/**
	 * Starts as a single space. The chosen city is written here, shown on cityButton, and inserted
	 * as raw text into every SOAP body.
	 */
	private String selectedCity = " ";
	private String selectedLocality = "";
	/**
	 * When true, resetMode keeps the locality panel instead of clearing it. Featured, Top and
	 * Category clear it; Nearme sets it.
	 */
	private boolean nearMeSelected = false;
	TextField searchField;

	/**
	 * Zero-based page number sent in featured, top and locality requests. Reset to 0 on every tab,
	 * city or locality change.
	 */
	private int pageIndex = 0;
	/**
	 * Total row count reported by the service. onDealsParsed compares it with the last deal's
	 * rowNumber to detect the final page.
	 */
	private String totalRows = "";
	/**
	 * Holds Next and/or Previous. It is created only inside onDealsParsed, so it stays null until
	 * a first page with 12 or more deals shows Next.
	 */
	private Container pageNavBar;
	private Container mainPanel = new Container(new FormLayout(2));
	private Container localityPanel = new Container(new FormLayout(1));
	private Command menuCommand;
	private Command exitCommand;
	private Command searchCommand;
	private Command aboutCommand;
	private Command howItWorksCommand;
	private Command uploadCommand;
	private Command subscribeCommand;
	private Command shareCommand;
	private Command privacyCommand;
	private Command termsCommand;
	/**
	 * Passed to DealDetailScreen. Only the city-selection path assigns it, setting it to
	 * FeaturedDeal.
	 */
	private String currentListType = "";

	/**
	 * True when no position was known at construction. The city button clears it, and other
	 * classes read it through isLocationPending.
	 */
	private boolean locationPending = true;

	/**
	 * Counts non-empty city loads so that the location-list block in onCitiesLoaded runs only from
	 * the second load on. Cancelling the city dialog resets it.
	 */
	private int cityCount = 0;

	private ContentForm logoBox = new ContentForm("");
	Command cancelCommand;
	Command backCommand;
	Container cityListPanel;
	Container localityListPanel;

	/**
	 * Builds the whole widget tree before any data arrives, then starts either a city fetch or a
	 * reverse-geocode lookup. Either way, results come back asynchronously through the listener
	 * callbacks.
	 */
	public HomeScreen(HotDeals midlet) {
		this.midlet = midlet;
		setScrollable(false);
		setLayout(new FormLayout(2));
		System.out.println("Home-------------");
		mainPanel.setScrollableY(true);
		addCommandListener(this);
		// White text on a dark vertical gradient for the soft-key menu; the font arguments are
		// passed straight to the platform factory.
		getMenuStyle().setFont(Font.createSystemFont(0, 1, 8));
		getMenuStyle().setFgColor(0xFFFFFF);
		getMenuStyle().setBackground(new Background(0x505050, 0x060606, false));

		menuCommand = new Command("Menu");
		aboutCommand = new Command("About Us");
		searchCommand = new Command("Search Deal");
		uploadCommand = new Command("Upload a Deal");
		subscribeCommand = new Command("Subscribe");
		shareCommand = new Command("Share HD App");
		howItWorksCommand = new Command("How it Works");
		privacyCommand = new Command("Privacy Policy");
		termsCommand = new Command("Terms of Use");
		exitCommand = new Command("Exit");
		addCommand(exitCommand);
		addCommand(shareCommand);
		addCommand(subscribeCommand);
		addCommand(uploadCommand);
		addCommand(howItWorksCommand);
		addCommand(searchCommand);
		addCommand(aboutCommand);
		addCommand(privacyCommand);
		addCommand(termsCommand);

		// Screens 320 or more pixels wide get the larger logo image; narrower screens get the
		// smaller variant.
		if (HotDeals.screenWidth >= 320) {
			logoBox.setIcon(ResourceLoader.getImage("HDLogo"));
		}else{
			logoBox.setIcon(ResourceLoader.getImage("HDLogo1"));
		}

		headerBar = new Container(new FlowLayout());
		headerBar.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Bar"), false);
		logoBox.getUnselectedStyle().setMargin(0, 0, 0, 0);
		logoBox.getPressedStyle().setMargin(0, 0, 0, 0);
		logoBox.getSelectedStyle().setMargin(0, 0, 0, 0);
		headerBar.addComponent("West", logoBox);
		cityButton = new ActionButton(" ", true);
		headerBar.addComponent("East", cityButton);
		addComponent(headerBar);

		localityButton = new ActionButton(" ", false);
		// The third margin is (screenWidth - 150) / 2, for example (240 - 150) / 2 = 45 on a
		// 240-pixel screen. The same value goes on all four styles so the button keeps its place
		// when focus or press state changes.
		localityButton.getUnselectedStyle().setMargin(0, 0, (HotDeals.screenWidth - 150) / 2, 0);
		localityButton.getSelectedStyle().setMargin(0, 0, (HotDeals.screenWidth - 150) / 2, 0);
		localityButton.getPressedStyle().setMargin(0, 0, (HotDeals.screenWidth - 150) / 2, 0);
		localityButton.getDisabledStyle().setMargin(0, 0, (HotDeals.screenWidth - 150) / 2, 0);
		localityButton.addActionListener(this);

		// For Header Ends
		categoryBar = new Container(new FormLayout(1));

		// Widths of 320 and up use the bar image as is, and widths of 240 or less scale it to the
		// screen width by 26. Widths from 241 to 319 get no background image and keep the default
		// height.
		if (HotDeals.screenWidth >= 320) {
			categoryBar.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Redbar"), false);
			categoryBar.setPreferredHeight(35);
		}
		else if (HotDeals.screenWidth <= 240) {
			categoryBar.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Redbar").scaled(HotDeals.screenWidth, 26), false);
			categoryBar.setPreferredHeight(35);
		}
		// Preferred width 400 with horizontal scrolling lets all four tab buttons be reached on
		// screens narrower than that.
		categoryBar.setPreferredWidth(400);
		categoryBar.setScrollableX(true);
		featuredButton = new ActionButton("Featured");
		topButton = new ActionButton("Top");
		nearMeButton = new ActionButton("Nearme");
		categoryButton = new ActionButton("Category");
		categoryBar.addComponent(featuredButton);
		categoryBar.addComponent(topButton);
		categoryBar.addComponent(nearMeButton);
		categoryBar.addComponent(categoryButton);
		
		// Featured starts highlighted to match featuredMode being true at construction.
		featuredButton.setIcon(ResourceLoader.getImage("FeaturedSel"));
		featuredButton.getSelectedStyle().setBgImage(ResourceLoader.getImage("FeaturedSel"), false);
		featuredButton.getUnselectedStyle().setBgImage(ResourceLoader.getImage("FeaturedSel"), false);

		addComponent(categoryBar);

		cityButton.addActionListener(this);

		featuredButton.addActionListener(this);
		topButton.addActionListener(this);
		nearMeButton.addActionListener(this);
		categoryButton.addActionListener(this);

		nextButton = new ActionButton("Next", (byte) 0);
		previousButton = new ActionButton("Previous", (byte) 0);
		nextButton.addActionListener(this);
		previousButton.addActionListener(this);
		
		// The locality panel is added before the main panel, so a chosen locality button sits
		// ahead of the deal list.
		addComponent(localityPanel);
		addComponent(mainPanel);
		
		
		// Both coordinates equal to -1.0 mean no position is known. In that case cities are
		// fetched with the loading indicator; otherwise the position is reverse-geocoded through
		// the geocoding service and the city list waits for the city button.
		if (HotDeals.latitude == -1.0 && HotDeals.longitude == -1.0)
        {
			loadCities(true);
			locationPending = true;
		}
		else
		{
			String url = "http://maps.google.com/maps/api/geocode/json?latlng="
				+ HotDeals.latitude + "," + HotDeals.longitude + "&sensor=false";
			AddressLookup geocode = new AddressLookup();
			geocode.startFetch(url);
			geocode.setup(this, midlet);
			locationPending = false;
		}
	}

	/**
	 * Starts an asynchronous city fetch with this screen as listener. The loading indicator
	 * appears only for the first load (isInit true); the city-button path passes false. Exceptions
	 * from setting up the fetch are only logged.
	 */
	private void loadCities(boolean isInit)
	{
		try
        {
			CityFetcher request = new CityFetcher();
			request.setListener(this, midlet);
			String citiesServiceUrl = "http://203.0.113.10/hotdealswebservice/hotdealsservice.asmx?op=GetCities";
			request.fetchAsync(citiesServiceUrl);
			
			if (isInit)
			{
				AppUtils.startLoading();
			}
		}
        catch (Exception e)
        {
			System.out.println("GetCityClassParser error:::" + e);
		}
	}

	/**
	 * Runs once a city fetch has delivered its list through setCities. An empty list leaves
	 * everything unchanged. Otherwise it snapshots the names into allCities and starts the deal
	 * loader thread.
	 */
	public final void onCitiesLoaded(){
		System.out.println("_vecCity.size()="+cities.size());
		if(cities.size()>0){
			cityCount++;
			System.out.println("_cityCount===" + cityCount);
			// Skipped on the first non-empty load. From the second on, locationList ends up
			// referring to the same Vector object as cities.
			if(cityCount != 1){
				System.out.println("Location===");
				locationList.addElement("My Location");
				locationList=cities;
				System.out.println("Location==="+locationList.size());
				for(int i=0;i<locationList.size();i++)
				{
					System.out.println("Location================"+locationList.elementAt(i).toString());
				}				
			}
			// Each city is stored as its toString text, so later filtering and restores work on
			// strings, not the original elements.
			allCities = new String[cities.size()];
			String[] citiesArray = new String[cities.size()];
			for (int i = 0; i < cities.size(); i++)
		      {
				citiesArray[i] = cities.elementAt(i).toString();
		      }			
			allCities=citiesArray;
			startDealLoader(this);
		}		
	}
	
	/**
	 * Empties deals, resets dealIndex and sends a SOAP 1.2 featured-deals request for selectedCity
	 * and pageIndex. Results arrive through addDeal and onDealsParsed. The showLoading parameter
	 * does not change what the method does; the loading indicator is always started.
	 */
	private void loadFeaturedDeals(boolean showLoading) {
		System.out.println("selectedCity----------------------" + selectedCity
				+ "--------=" + pageIndex);
		deals = new Vector();
		dealIndex = 0;
		String request = new StringBuffer()
				.append("<?xml version=\"1.0\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" ")
				.append("xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ")
				.append("xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" ")
				.append("xmlns:HotDealsService=\"Hotdeals\">")
				.append("<soap:Body><GetHotDealsData xmlns=\"Hotdeals\"><objHotDeal><City>")
				.append(selectedCity)
				.append("</City><IsFeatured>true</IsFeatured><PageIndex>")
				.append(pageIndex)
				.append("</PageIndex><DealFreshness>RecentAdded</DealFreshness><DealRank>Normal</DealRank></objHotDeal></GetHotDealsData></soap:Body></soap:Envelope>")
				.toString();
		HotDealsFetcher fetcher = new HotDealsFetcher(request);
		fetcher.setListener(this, midlet);
		String url = "http://203.0.113.10/hotdealswebservice/hotdealsservice.asmx?op=GetHotDealsData";
		fetcher.fetchAsync(url);
		AppUtils.startLoading();
	}


	/**
	 * Any connection failure shows a message and then ends the whole app through notifyDestroyed;
	 * there is no retry path.
	 */
	public final void onConnectionError(Exception e){
		  System.out.println("Exception--->"+e);
		  AppUtils.showMessage("Insufficient Network coverage to process your request. Please try again later.");
		  midlet.notifyDestroyed();
	}

	/**
	 * Security failures, such as a refused network permission, are handled the same way: a
	 * message, then the app exits.
	 */
	public final void onSecurityError(SecurityException se){
		  System.out.println("SecurityException--->"+se);
		  AppUtils.showMessage("Insufficient Network coverage to process your request. Please try again later.");
		  midlet.notifyDestroyed();
	}

	/**
	 * Single dispatcher for commands, buttons and list selections, matched by source. Menu
	 * commands return early. The rest form if/else chains, so at most one branch runs for an
	 * event.
	 */
	public final void onCommand(CommandEvent e)
    {
		System.out.println("-------------"+e);
		// Screens opened from the menu clear homeActive. A deal response that arrives later then
		// returns early in onDealsParsed instead of pulling this screen back to the front.
		if (e.getSource().equals(searchCommand))
        {
			HotDeals.homeActive = false;
			new SearchResultScreen(this, midlet, selectedCity);
			return;
		}
		if (e.getSource().equals(aboutCommand))
		{
			HotDeals.homeActive = false;
			new SmsForm(this, midlet, selectedCity);
			return;
		}
		if (e.getSource().equals(uploadCommand))
        {
			HotDeals.homeActive = false;
			new UploadForm(this, midlet, selectedCity, cities);
			return;
		}
		if (e.getSource().equals(howItWorksCommand))
        {
			// Unlike the other menu screens, this one leaves homeActive unchanged.
			new HowToScreen(this, midlet);
			return;
		}
		if (e.getSource().equals(subscribeCommand))
        {
			HotDeals.homeActive = false;
			new CityListForm(this, midlet, selectedCity, cities);
			return;
		}
		if (e.getSource().equals(shareCommand))
        {
			String feedUrl=new StringBuffer("http://www.facebook.com/dialog/feed?app_id=YOUR_FACEBOOK_APP_ID&link=")
			.append(AppUtils.urlEncode("http://store.ovi.com/search?q=sample-publisher"))
			.append("&")
			.append("picture=&")
			.append("name=Hot Deals&")
			.append("caption=NokiaS40%20app&")
			.append("description=Check%20out%20this%20interesting%20Hot Deals%20app%20for%20your%NokiaS40%20device&")
			.append("message=Hot Deals%20app%20for%20your%NokiaS40&")
			.append("redirect_uri=http://sample-publisher.example").toString();
			
			// Only sharerUrl is opened. The link and title are URL-encoded so they survive as
			// query values. platformRequest hands the URL to the device, and a
			// ConnectionNotFoundException is printed and otherwise ignored.
			String sharerUrl = "http://m.facebook.com/sharer.php?u=";
			sharerUrl += AppUtils.urlEncode("http://store.ovi.com/content/320773");
			sharerUrl += "&t=";
			sharerUrl += AppUtils.urlEncode("Hot Deals Nokia S40 application");
			System.out.println("fb-->>>" + feedUrl);
	         try {
	        	 midlet.platformRequest(sharerUrl);
	         } catch (ConnectionNotFoundException err) {
	            err.printStackTrace();
	         }
	            return;

		}
		if (e.getSource().equals(privacyCommand))
        {
            try {
            	// Opens the policy page through the platform; failures are printed and the screen
            	// stays as it is.
            	midlet.platformRequest("http://www.deals-portal.example/privacy");
            } catch (ConnectionNotFoundException err) {
               err.printStackTrace();
            }
         return;

		}
		
		if (e.getSource().equals(termsCommand))
        {
            try {
            	midlet.platformRequest("http://www.deals-portal.example/termsOfUse");
            } catch (ConnectionNotFoundException err) {
               err.printStackTrace();
            }
         return;

		}
		// HotDeals.cityClickCount is shared and only grows. The first press after a geocoded start
		// loads the city list, because the constructor skipped it then. Every other press goes
		// straight to the deal loader thread with the cities already held.
		if (e.getSource().equals(cityButton))
        {
			locationPending = false;
			HotDeals.homeActive = false;
			HotDeals.cityClickCount= HotDeals.cityClickCount+1;
			if (HotDeals.latitude != -1.0 && HotDeals.longitude != -1.0	&& HotDeals.cityClickCount == 1)
			{	
				System.out.println("-----------------1111111111111111111");
				loadCities(false);
				return;
			}else{
				System.out.println("+++++++++++++++1111111111111111111");
				startDealLoader(this);
			}
		}
		else if (e.getSource().equals(localityButton)) {
			HotDeals.homeActive = false;
			startLocationLoader(this, true);
		} else if (e.getSource().equals(citiesList)) {
			selectedCity = cities.elementAt(citiesList
					.getSelectedIndex()).toString();
			System.out.println(selectedCity);

			cityButton.setText(selectedCity);
			cities = new Vector();
			for (int i = 0; i < allCities.length; i++)
		      {
				cities.addElement(allCities[i]);
		      }
			cityForm.dispose();
			// Switching city puts the screen back on the Featured tab at page 0 and clears any
			// locality, so the next request matches the new city.
			resetMode("other");
			if (localityPanel != null) {
				localityPanel.removeAll();
			}
			featuredMode = true;
			pageIndex = 0;

			featuredButton.getSelectedStyle().setBgImage(ResourceLoader.getImage("FeaturedSel"), false);
			featuredButton.getUnselectedStyle().setBgImage(ResourceLoader.getImage("FeaturedSel"), false);
			topButton.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Top"), false);
			nearMeButton.getUnselectedStyle().setBgImage(ResourceLoader.getImage("NearMe"), false);
			categoryButton.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Category"), false);
			featuredButton.setIcon(ResourceLoader.getImage("FeaturedSel"));

			topButton.setIcon(ResourceLoader.getImage("Top"));
			nearMeButton.setIcon(ResourceLoader.getImage("NearMe"));
			categoryButton.setIcon(ResourceLoader.getImage("Category"));
			if (featuredMode) {
				System.out.println("_btnFeatured------------------------------------------------------");
				currentListType = "FeaturedDeal";
				// Persists the chosen city and list type through HotDeals before the fetch starts.
				HotDeals.saveSelection(selectedCity, "FeaturedDeal");
				loadFeaturedDeals(true);
			}
			// Set after starting the fetch so that onDealsParsed brings this screen to the front
			// when results arrive.
			HotDeals.homeActive = true;
			AppUtils.startLoading();
			return;
		}  else if (e.getSource().equals(dealsList)) {
		// The list index maps directly onto deals, since the list adapter is built over this
		// screen's deals vector.
		Deal d = (Deal) deals.elementAt(dealsList.getSelectedIndex());
		System.out.println("----click-------" + d.title);
		HotDeals.homeActive = false;
		new DealDetailScreen(midlet, this, (Deal) deals.elementAt(dealsList
				.getSelectedIndex()), selectedCity, ((Deal) deals.elementAt(dealsList
				.getSelectedIndex())).thumbnail, currentListType);
		return;
	}

	else if (e.getSource().equals(categoryList)) {
		// The category handler emptied deals before fetching, and category results arrive as Deal
		// objects, so this index also reads deals.
		System.out.println("---->>>" + ((Deal) deals.elementAt(categoryList
				.getSelectedIndex())).categoryName);
		new BrandDealScreen(midlet, this, (Deal) deals.elementAt(categoryList
				.getSelectedIndex()), selectedCity);
		return;
	}

		else if (e.getSource().equals(featuredButton))
        {
			// nearMeSelected is cleared before resetMode so the locality panel is emptied along
			// with the main panel.
			nearMeSelected = false;
			pageIndex = 0;
			HotDeals.homeActive = true;
			resetMode("other");
			featuredMode = true;
			topMode = false;
			nearMeMode = false;
			
			featuredButton.getSelectedStyle().setBgImage(ResourceLoader
					.getImage("FeaturedSel"), false);
			featuredButton.getUnselectedStyle().setBgImage(ResourceLoader
					.getImage("FeaturedSel"), false);
			
			topButton.getUnselectedStyle().setBgImage(ResourceLoader
					.getImage("Top"), false);
			nearMeButton.getUnselectedStyle().setBgImage(ResourceLoader
					.getImage("NearMe"), false);
			categoryButton.getUnselectedStyle().setBgImage(ResourceLoader
					.getImage("Category"), false);
			featuredButton.setIcon(ResourceLoader
					.getImage("FeaturedSel"));
			topButton.setIcon(ResourceLoader.getImage("Top"));
			nearMeButton.setIcon(ResourceLoader.getImage("NearMe"));
			categoryButton.setIcon(ResourceLoader.getImage("Category"));
			loadFeaturedDeals(true);
			
			return;
		}

		if (e.getSource().equals(topButton))
        {
			// Same reset as Featured, then the Top images are highlighted and page 0 of the
			// top-deals list is requested.
			nearMeSelected = false;
			pageIndex = 0;
			HotDeals.homeActive = true;
			resetMode("other");
			featuredMode = false;
			topMode = true;
			nearMeMode = false;
			featuredButton.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Featured"), false);
			topButton.getUnselectedStyle().setBgImage(ResourceLoader.getImage("TopSel"), false);
			nearMeButton.getUnselectedStyle().setBgImage(ResourceLoader.getImage("NearMe"), false);
			categoryButton.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Category"), false);
			
			topButton.getSelectedStyle().setBgImage(ResourceLoader.getImage("TopSel"), false);
			featuredButton.setIcon(ResourceLoader.getImage("Featured"));
			topButton.setIcon(ResourceLoader.getImage("TopSel"));
			nearMeButton.setIcon(ResourceLoader.getImage("NearMe"));
			categoryButton.setIcon(ResourceLoader.getImage("Category"));
			loadTopDeals();
			return;
		}

		if (e.getSource().equals(nearMeButton))
        {
			// Here nearMeSelected is still its old value during resetMode, so the locality panel
			// survives only when Nearme was already the active tab.
			pageIndex = 0;
			HotDeals.homeActive = true;
			resetMode("other");
			mainPanel.removeAll();
			featuredMode = false;
			topMode = false;
			nearMeMode = true;
			featuredButton.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Featured"), false);
			topButton.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Top"), false);
			nearMeButton.getUnselectedStyle().setBgImage(ResourceLoader.getImage("NearMeSel"), false);
			categoryButton.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Category"), false);
			
			nearMeButton.getSelectedStyle().setBgImage(ResourceLoader.getImage("NearMeSel"), false);
			featuredButton.setIcon(ResourceLoader.getImage("Featured"));
			topButton.setIcon(ResourceLoader.getImage("Top"));
			nearMeButton.setIcon(ResourceLoader.getImage("NearMeSel"));
			categoryButton.setIcon(ResourceLoader.getImage("Category"));
			System.out.println("selectedCity----------------------"
					+ selectedCity
					);
			nearMeSelected = true;
			System.out.println("lot--->>>>" + HotDeals.longitude
					+ "lon----->>>" + HotDeals.latitude
					);
			deals = new Vector();
			dealIndex = 0;
			// Asks the service for the coordinates of selectedCity with a SOAP 1.1 envelope. The
			// LatLongFetcher reports back to this screen, and the locality deals are fetched later
			// through loadNearMeDeals.
			String nearMeRequest = new StringBuffer()
					.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
					.append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">")
					.append("<soap:Body>").append(
							"<GetLatitudeLongitudeCityWise xmlns=\"Hotdeals\">")
					.append("<CityName>").append(selectedCity).append(
							"</CityName>").append(
							"</GetLatitudeLongitudeCityWise>").append(
							"</soap:Body>").append("</soap:Envelope>")
					.toString();
			LatLongFetcher fetcher = new LatLongFetcher(nearMeRequest);
			fetcher.setListener(this, midlet);
			String url = "http://203.0.113.10/hotdealswebservice/hotdealsservice.asmx?op=GetLatitudeLongitudeCityWise";
			fetcher.fetchAsync(url);
			AppUtils.startLoading();
		} else if (e.getSource().equals(categoryButton)) {
			nearMeSelected = false;
			pageIndex = 0;
			HotDeals.homeActive = true;
			resetMode("other");
			featuredMode = false;
			topMode = false;
			nearMeMode = false;
			featuredButton.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Featured"), false);
			topButton.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Top"), false);
			nearMeButton.getUnselectedStyle().setBgImage(ResourceLoader.getImage("NearMe"), false);
			categoryButton.getUnselectedStyle().setBgImage(ResourceLoader.getImage("CategorySel"), false);
			
			categoryButton.getSelectedStyle().setBgImage(ResourceLoader.getImage("CategorySel"), false);
			featuredButton.setIcon(ResourceLoader.getImage("Featured"));
			topButton.setIcon(ResourceLoader.getImage("Top"));
			nearMeButton.setIcon(ResourceLoader.getImage("NearMe"));
			categoryButton.setIcon(ResourceLoader.getImage("CategorySel"));
			
			deals = new Vector();
			dealIndex = 0;
			// The categories request has no parameters; it lists every category whatever the city
			// or page.
			CategoryFetcher fetcher = new CategoryFetcher(
					new StringBuffer()
							.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
							.append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">")
							.append("<soap:Body>").append(
									"<GetHDCategories xmlns=\"HotDeals\" />")
							.append("</soap:Body>") 
							.append("</soap:Envelope>").toString());
			fetcher.setListener(this, midlet);
			String url = "http://203.0.113.10/hotdealswebservice/hotdealsservice.asmx?op=GetHDCategories";
			fetcher.fetchAsync(url);
			AppUtils.startLoading();
			// The category list is added to the screen itself, not to mainPanel. That is why
			// resetMode removes it with removeComponent on the screen.
			categoryList = new ItemList(new CategoriesAdapter(this));
			categoryList.setRenderer(new CategoryRenderer());
			categoryList.setItemGap(0);
			categoryList.setFixedSelection(0);
			categoryList.addActionListener(this);
			addComponent(categoryList);
		} else if (e.getSource().equals(nextButton)) {
			HotDeals.homeActive = true;
			// The page counter changes before the reload so the new request carries it. The
			// counter must stay at 0 or above, which holds through the UI because Previous is only
			// shown when pageIndex is not 0.
			pageIndex++;
			resetMode("other");
			
			if (featuredMode) {
				System.out.println("_btnFeatured------------------------------------------------------");
				loadFeaturedDeals(true);
			} else if (topMode) {
				System.out.println("_btnTop--------------------------------------------------------------");

				loadTopDeals();
			} else if (nearMeMode) {

				System.out.println("_btnNearme--------------------------------------------------------------");

				loadNearMeDeals();
			}
		} else if (e.getSource().equals(previousButton)) {
			HotDeals.homeActive = true;
			// One page back. onDealsParsed only adds Previous on pages after the first, so this
			// runs only from page 1 or later.
			pageIndex--;
			resetMode("other");
			
			if (featuredMode) {
				System.out.println("_btnFeatured------------------------------------------------------");

				loadFeaturedDeals(true);
			} else if (topMode) {
				System.out.println("_btnTop--------------------------------------------------------------");

				loadTopDeals();
			} else if (nearMeMode) {
				System.out.println("_btnNearme--------------------------------------------------------------");

				loadNearMeDeals();
			}
		} else if (e.getSource().equals(searchField))
        {
			// Events from the search field need no handling here
		} 
		else if (e.getSource().equals(exitCommand))
		{
			midlet.notifyDestroyed();
		}
		else if (e.getSource().equals(menuCommand))
		{
			System.out.println("menu click");
		}
		else if(e.getSource().equals(cancelCommand))
        {
			System.out.println("cmdCancel click");			
			// Cancelling the city dialog resets cityCount and restores the full city list after
			// any filtering. It needs allCities to be set already.
			cityForm.dispose();
			cityCount = 0 ;
			cities = new Vector();
			for (int i = 0; i < allCities.length; i++)
		      {
				cities.addElement(allCities[i]);
		      }
			
		}
		else if (e.getSource().equals(backCommand))
        {			
			localityForm.dispose();
		}
		else if (e.getSource().equals(localityList))
        {
			// Localities are held in localities as Deal objects added through addLocality, so this
			// index reads that vector, not deals.
			selectedLocality = ((Deal) localities.elementAt(localityList.getSelectedIndex())).getName();
			System.out.println(selectedLocality);
			// The locality panel is rebuilt to hold only localityButton showing the chosen name.
			// loadNearMeDeals then sends that name as the Locality for page 0.
			localityButton.setText(selectedLocality);
			localityForm.dispose();
			resetMode("other");
			pageIndex = 0;
			localityPanel.removeAll();
			localityPanel.addComponent(localityButton);
			HotDeals.homeActive = true;
			loadNearMeDeals();
		} 
	}
	
	/**
	 * Sends City, Locality and PageIndex in a GetDealsByLocality request. Results return through
	 * the same addDeal and onDealsParsed path as the other lists.
	 */
	private void loadNearMeDeals()
    {
		deals = new Vector();
		String locationRequest = new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">")
				.append("<soap:Body>")

				.append("<GetDealsByLocality xmlns=\"Hotdeals\">")
				.append("<objDealsNearMe>").append("<City>").append(
						selectedCity).append("</City>").append(
						"<Locality>").append(selectedLocality).append(
						"</Locality>").append("<PageIndex>").append(
						pageIndex).append("</PageIndex>").append(
						"</objDealsNearMe>")
				.append("</GetDealsByLocality>")

				.append("</soap:Body>").append("</soap:Envelope>")
				.toString();
		DealListFetcher fetcher = new DealListFetcher(locationRequest);
		fetcher.init(this, midlet, true);
		String url = "http://203.0.113.10/hotdealswebservice/hotdealsservice.asmx?op=GetDealsByLocality";
		fetcher.fetch(url);
		AppUtils.startLoading();
	}
	
	/**
	 * Runs the locality lookup on its own thread so the UI thread stays free. isLoading is passed
	 * through to the thread unchanged.
	 */
	private void startLocationLoader(HomeScreen callback, boolean isLoading)
    {
		LocationThread thread = new LocationThread(this, isLoading, callback);
		thread.start();
	}
	
	/**
	 * Every caller in this class passes "other". It removes the deal list, clears mainPanel,
	 * clears the locality panel unless Nearme is selected, and removes the category list from the
	 * screen.
	 */
	private void resetMode(String mode)
    {
		System.out.println("_isNearMeClicked---" + nearMeSelected);
		if (dealsList != null)
        {
			mainPanel.removeComponent(dealsList);
		}
		if (mode.equals("other"))
        {
			if (nearMeSelected == false)
            {
				if (localityPanel != null)
                {
					localityPanel.removeAll();
				}
			}
			mainPanel.removeAll();
		}
		if (categoryList != null)
        {
			System.out.println("l3 is not null");
			removeComponent(categoryList);
		}
	}
	
	/**
	 * Empties deals, resets dealIndex and requests the top deals for selectedCity and pageIndex;
	 * the response arrives through the listener callbacks.
	 */
	private void loadTopDeals()
    {
		System.out.println("selectedCity----------------------" + selectedCity);
		deals = new Vector();
		dealIndex = 0;
		String topDealsRequest = new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">")
				.append("<soap:Body><GetTopDeals xmlns=\"Hotdeals\">")
				.append("<objTopDeals><City>").append(selectedCity)
				.append("</City><PageIndex>").append(pageIndex).append(
						"</PageIndex></objTopDeals></GetTopDeals>").append(
						"</soap:Body></soap:Envelope>").toString();
		TopDealsFetcher fetcher = new TopDealsFetcher(topDealsRequest);
		fetcher.init(this, midlet);
		String topDealsServiceUrl = "http://203.0.113.10/hotdealswebservice/hotdealsservice.asmx?op=GetTopDeals";
		fetcher.fetch(topDealsServiceUrl);
		AppUtils.startLoading();
	}
	
	/**
	 * Starts the deal loader thread with this screen passed as both its owner and its callback.
	 */
	private void startDealLoader(HomeScreen callback)
    {
		DealLoaderThread thread = new DealLoaderThread(this, callback);
		thread.start();
	}

	/**
	 * Stores the caller's Vector by reference; onCitiesLoaded reads it right after.
	 */
	public final void setCities(Vector cities){
		this.cities = cities;
		
	}
	
	
	/**
	 * Runs after a deal list has been parsed into deals and builds the list plus paging controls.
	 * On page 0, Next appears only with 12 or more deals and a last rowNumber different from
	 * totalRows; for example 12 deals ending at row 12 of 30 shows Next. On later pages, a last
	 * row equal to totalRows shows Previous only; otherwise both are shown.
	 */
	public final void onDealsParsed(){
		System.out.println("parse finish");
		
		System.out.println(deals.size()+"");
		if (deals.size()!= 0)
		{
			dealsList = new ItemList(new DealsAdapter(this));
			dealsList.setRenderer(new DealRenderer());
			dealsList.setItemGap(0);
			dealsList.setFixedSelection(0);
			dealsList.addActionListener(this);
			mainPanel.addComponent(dealsList);
			if (pageIndex == 0)
			{
				if (deals.size() >= 12 && !totalRows.equals(((Deal) deals.elementAt(deals.size() - 1)).rowNumber))
				{
					if (pageNavBar != null) {
						pageNavBar.removeAll();
					}
					pageNavBar = new Container(new FormLayout(1));
					// On a 240-pixel screen each side margin is 240 / 2 - 25 - 2 = 93, which
					// places the single button near the middle.
					nextButton.getSelectedStyle().setMargin(10, 10, HotDeals.screenWidth / 2 - 25 - 2, HotDeals.screenWidth / 2 - 25 - 2);
					nextButton.getUnselectedStyle().setMargin(10, 10, HotDeals.screenWidth / 2 - 25 - 2, HotDeals.screenWidth / 2 - 25 - 2);
					nextButton.getPressedStyle().setMargin(10, 10, HotDeals.screenWidth / 2 - 25 - 2, HotDeals.screenWidth / 2 - 25 - 2);
					nextButton.getDisabledStyle().setMargin(10, 10, HotDeals.screenWidth / 2 - 25 - 2, HotDeals.screenWidth / 2 - 25 - 2);
					pageNavBar.removeAll();
					pageNavBar.addComponent(nextButton);
					mainPanel.addComponent(pageNavBar);
				}
			} else {
				// On later pages the last deal's row number is compared with totalRows from
				// setTotalRows. A match marks the final page, so only Previous is shown;
				// otherwise both Previous and Next are shown.
				System.out.println("========================================================="
						+ deals.size() + "  "
						+ ((Deal) deals.elementAt(deals.size() - 1)).rowNumber);
				if (((Deal) deals.elementAt(deals.size() - 1)).rowNumber
						.equals(totalRows)) {
					// pageNavBar is known to exist here, because reaching a later page takes a
					// Next press, and Next was added inside a pageNavBar on page 0.
					pageNavBar.removeAll();
					pageNavBar = new Container(new FormLayout(1));
					previousButton.getSelectedStyle().setMargin(10, 10, HotDeals.screenWidth / 2 - 25 - 2, HotDeals.screenWidth / 2 - 25 - 2);
					previousButton.getUnselectedStyle().setMargin(10, 10, HotDeals.screenWidth / 2 - 25 - 2, HotDeals.screenWidth / 2 - 25 - 2);
					previousButton.getPressedStyle().setMargin(10, 10, HotDeals.screenWidth / 2 - 25 - 2, HotDeals.screenWidth / 2 - 25 - 2);
					previousButton.getDisabledStyle().setMargin(10, 10, HotDeals.screenWidth / 2 - 25 - 2, HotDeals.screenWidth / 2 - 25 - 2);
					pageNavBar.addComponent(previousButton);
					mainPanel.addComponent(pageNavBar);
				} else {

					pageNavBar.removeAll();
					pageNavBar = new Container(new FlowLayout());
					nextButton.getSelectedStyle().setMargin(10, 10, 20, 20);
					nextButton.getUnselectedStyle().setMargin(10, 10, 20, 20);
					nextButton.getPressedStyle().setMargin(10, 10, 20, 20);
					nextButton.getDisabledStyle().setMargin(10, 10, 20, 20);
					previousButton.getSelectedStyle().setMargin(10, 10, 20, 20);
					previousButton.getUnselectedStyle().setMargin(10, 10, 20, 20);
					previousButton.getPressedStyle().setMargin(10, 10, 20, 20);
					previousButton.getDisabledStyle().setMargin(10, 10, 20, 20);
					pageNavBar.addComponent("East", nextButton);
					pageNavBar.addComponent("West", previousButton);
					mainPanel.addComponent(pageNavBar);
				}
			}
		}else{
			// With no deals, the alert is shown between two show calls so this screen is current
			// both before and after it.
			show();
			AppUtils.showAlert("No Data Available", this);
			show();
		}
		try{
			if(deals.size() != 0){
			// Thumbnails for the first (up to three) deals
			for(int i=0;i<3 && i<deals.size();i++){
				String imageName = ((Deal) deals.elementAt(i)).imageName;
				String url = "http://deals-portal.example/image/listingImage/"+ imageName + "?qwidth=215&aheight=130.pagespeed.ic.8zp3CwCcqW.jpg";
		
				System.out.println("_imgLink=="+url);
		
				((Deal) deals.elementAt(i)).thumbnail = ImageFetcher.fetch(url).scaled(60, 36);
				}
			}
			// If another screen has taken over since the request, the loading dialog is left open
			// and this screen is not shown.
			if (HotDeals.homeActive == false) {
				return;
			}
			AppUtils.loadingDialog.dispose();
			show();
		}catch(Exception ex){
			System.out.println("Error Popup! in function: "+ex);
		}
	}
	
	/**
	 * Parse failures are only logged; the screen and the loading indicator are left as they are.
	 */
	public final void onParseError(Exception error)
    {
		System.out.println("HotDealsData-->>>>" + error);
	}
	
	/**
	 * Appends to whichever Vector the last request method installed, so each response builds up
	 * its own list.
	 */
	public final void addDeal(Deal deal){
		deals.addElement(deal);
		
	}
	/**
	 * Shows the screen without building a deal list from what was added.
	 */
	public final void onParseFinished(){
		System.out.println("parse finish");
		System.out.println(deals.size()+"");
		show();
		
	}

	/**
	 * The TotalRows text stored here marks the final page when onDealsParsed checks the last deal of a later
	 * page.
	 */
	public final void setTotalRows(String totalRows){
		this.totalRows = totalRows;
		System.out.println("==============="+totalRows);
	
		
	}

	/**
	 * Rebuilds cities from the search field text and resets cityIndex to 0. startIndex and
	 * endCount are only logged.
	 */
	public final void onDataChanged(int startIndex, int endCount)
    {
		System.out.println("===="+startIndex +"========"+endCount);
		String sub = searchField.getText();
		System.out.println("============"+sub);
		// Empty search text restores the full city list instead of filtering.
		if(sub.equals("")){
			cities = new Vector();
			for (int i = 0; i < allCities.length; i++)
		      {
				cities.addElement(allCities[i]);
		      }
		}else{
		String[] newList = filterByPrefix(allCities, sub);

		cities = new Vector();
		if(newList!=null){
			for (int i = 0; i < newList.length; i++)
		      {
				System.out.println("newList----------->>>>" + newList[i]);
				cities.addElement(newList[i]);
		      }
			System.out.println("size------------>>>" + cities.size());
		}
		else
		{
			// When nothing matches, one blank entry is listed, because filterByPrefix returns null
			// rather than an empty array.
			cities.addElement(" ");
		}
		}
		cityIndex=0;
		System.out.println("size--------1111111111---->>>" + cities.size());
	}
	
	/**
	 * Rewrites the typed prefix as first letter upper case and the rest lower case, then keeps
	 * only names that start with it, ignoring case. For example "dEL" and "new d" match "Delhi"
	 * and "New Delhi". The prefix must have at least one character, because getChars(0, 1)
	 * and the array of length - 1 need it; onDataChanged only calls this for non-empty text.
	 * Returns null, not an empty array, when nothing matches.
	 */
	private static String[] filterByPrefix(String[] names, String prefix)
    {
		System.out.println("============FilterList");
		prefix = prefix.toUpperCase();
		String prefixDown = prefix.toLowerCase();
		
		System.out.println("=====11=======FilterList");
		char[] upperCaseChars = new char[1];
		char[] lowerCaseChars = new char [prefixDown.length() - 1] ;
		
		System.out.println("=====22=======FilterList");
		prefix.getChars(0, 1, upperCaseChars, 0);
		
		System.out.println("=====33=======FilterList");
		prefixDown.getChars(1, prefixDown.length(),lowerCaseChars, 0);
		
		System.out.println("=====44=======FilterList");
		String upperCaseString = new String(upperCaseChars);
		String lowerCaseString = new String(lowerCaseChars);
		
		System.out.println("=====55=======FilterList");
		String capitalized= upperCaseString + lowerCaseString ;
		
		System.out.println("=====66=======FilterList");
		Vector resultVector = new Vector();
		String result[] = null;
		
		System.out.println("=====77=======FilterList---------=="+names.length);
		for (int i = 0; i < names.length; i++)
		{
			// Both sides are compared in upper case, so "del" and "DEL" select the same names.
			if(names[i].toUpperCase().indexOf(prefix, 0) == 0)
			{
				resultVector.addElement(names[i]);
			}
		}
		
		System.out.println("=====88=======FilterList");
		int vectorSize=resultVector.size();
		if (vectorSize > 0)
		{
			result = new String[resultVector.size()];
			for(int i=0;i<vectorSize; i++)
			{
				result[i] = (String)resultVector.elementAt(i);
			}
		}
		System.out.println("===111111111111111=========FilterList");
		return result;
	}
	
	/**
	 * Puts the current selectedCity on the button and reloads featured deals at the current
	 * pageIndex without resetting it.
	 */
	public final void reloadDeals()
    {
		cityButton.setText(selectedCity);
		loadFeaturedDeals(true);
	}

	/**
	 * Only stores the name; reloadDeals or a later request puts it on screen.
	 */
	public final void setSelectedCity(String city){
		selectedCity = city;
		
	}

	/**
	 * Appends a locality entry that the locality list and its selection handler read by index.
	 */
	public final void addLocality(Deal d)
    {
		localities.addElement(d);
	}

	/**
	 * Dismisses the loading dialog if one is open, then restarts the location loader with
	 * isLoading false.
	 */
	public final void reloadLocations()
    {
		System.out.println("--" + localities.size());
		if (AppUtils.loadingDialog != null)
        {
			AppUtils.loadingDialog.dispose();
		}
		startLocationLoader(this, false);
	}

	/**
	 * These package-level static accessors let other classes in the package read and change this
	 * screen's private state. Vectors are returned by reference, so callers see later changes.
	 */
	static Vector getDeals(HomeScreen screen) {
		return screen.deals;
	}

	static int getDealIndex(HomeScreen screen) {
		return screen.dealIndex;
	}

	static void setDealIndex(HomeScreen screen, int index) {
		screen.dealIndex = index;
	}

	static Vector getCities(HomeScreen screen) {
		return screen.cities;
	}

	static int getCityIndex(HomeScreen screen) {
		return screen.cityIndex;
	}

	static void setCityIndex(HomeScreen screen, int index) {
		screen.cityIndex = index;
	}

	static void setLocalityForm(HomeScreen screen, Dialog form) {
		screen.localityForm = form;
	}

	static Dialog getLocalityForm(HomeScreen screen) {
		return screen.localityForm;
	}

	/**
	 * Builds the locality list over the localities vector. Screens wider than 240 get screenHeight
	 * - 120 and others screenHeight - 160; for example a height of 320 gives 200 or 160.
	 * Selections are routed to this screen as their action listener.
	 */
	static void createLocalityList(HomeScreen screen, HomeScreen callback) {
		screen.localityList = new ItemList(new LocalitiesAdapter(screen));
		screen.localityList.setRenderer(new LocalityRenderer());
		screen.localityList.setItemGap(0);
		screen.localityList.setSmoothScrolling(true);
		screen.localityList.setFixedSelection(0);
		screen.localityList.setPreferredWidth(HotDeals.screenWidth);
		if (HotDeals.screenWidth > 240) {
			screen.localityList.setPreferredHeight(HotDeals.screenHeight - 120);
		} else {
			screen.localityList.setPreferredHeight(HotDeals.screenHeight - 160);
		}
		screen.localityList.addActionListener(screen);
	}

	static ItemList getLocalityList(HomeScreen screen) {
		return screen.localityList;
	}

	static Vector getLocalities(HomeScreen screen) {
		return screen.localities;
	}

	static int getLocalityIndex(HomeScreen screen) {
		return screen.localityIndex;
	}

	static void setLocalityIndex(HomeScreen screen, int pos) {
		screen.localityIndex = pos;
	}

	/**
	 * True when the screen started without a known position and the city button has not been
	 * pressed since.
	 */
	static boolean isLocationPending(HomeScreen screen) {
		return screen.locationPending;
	}

	static void setCityForm(HomeScreen screen, Dialog form) {
		screen.cityForm = form;
	}

	static Dialog getCityForm(HomeScreen screen) {
		return screen.cityForm;
	}

	/**
	 * Same setup as the locality list, but over cities. A selection reaches the citiesList branch
	 * of onCommand, which indexes the possibly filtered cities vector.
	 */
	static void createCitiesList(HomeScreen screen, HomeScreen callback) {
		screen.citiesList = new ItemList(new CitiesAdapter(screen));
		screen.citiesList.setRenderer(new CityRenderer());
		screen.citiesList.setItemGap(0);
		screen.citiesList.setSmoothScrolling(true);
		screen.citiesList.setFixedSelection(0);
		screen.citiesList.setPreferredWidth(HotDeals.screenWidth);
		if (HotDeals.screenWidth > 240) {
			screen.citiesList.setPreferredHeight(HotDeals.screenHeight - 120);
		} else {
			screen.citiesList.setPreferredHeight(HotDeals.screenHeight - 160);
		}
		screen.citiesList.addActionListener(screen);
	}

	static ItemList getCitiesList(HomeScreen screen) {
		return screen.citiesList;
	}
}
