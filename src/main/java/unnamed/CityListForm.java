/*
 * Collects an email address and one city, then subscribes them with an HTTP GET built from both
 * values. Tapping the city button starts a CityPopupThread, which builds a dialog holding a filter
 * field and an ItemList. The list's CityListModel reads this form's cities vector and
 * selectedIndex through the static accessors. Typing in the filter calls onDataChanged, which
 * swaps cities for a filtered copy of allCities, the strings captured in the constructor. Choosing
 * a city or cancelling swaps the full list back and disposes the dialog, and cityList, cityPopup,
 * filterField, listPanel and cancelCommand stay null until the popup thread has run.
 */
package unnamed;

import in.hotdeals.midlet.HotDeals;

import java.util.Vector;

public final class CityListForm extends AppScreen implements ActionListener,ListEvent{	
	private AppScreen parentDisplay;
	private String title;
	private Command backCommand;
	private Container headerPanel;
	private Container bodyPanel;
	private TitleLabel titleLabel;
	private SimpleLabel hintLabel;
	private TitleLabel emailLabel;
	private TitleLabel cityLabel;
	private TextField emailField = new TextField("");
	private ActionButton cityButton;
	/**
	 * cities is only ever replaced by new vectors, never added to, so the vector handed to the
	 * constructor is not modified here.
	 */
	private Vector cities;
	/**
	 * Read and written by CityListModel on behalf of the list, and reset to 0 whenever filtering
	 * rebuilds cities.
	 */
	private int selectedIndex = 0;
	private ItemList cityList;
	private Dialog cityPopup;
	private String selectedCity;
	private ActionButton subscribeButton;
	private Container cityButtonPanel = new Container(new FormLayout(1));
	private Container subscribePanel = new Container(new FormLayout(1));
	Container  listPanel;
	TextField filterField;
	/**
	 * Holds each constructor entry's toString() and is not changed afterwards; every restore and
	 * every filter starts from it.
	 */
	private String[] allCities;
	Command cancelCommand;
	private TitleLabel logoLabel;
	public CityListForm(AppScreen parentDisplay, HotDeals midlet, String title, Vector cities) {
	logoLabel =  new TitleLabel("");
	this.parentDisplay = parentDisplay;
	this.title = title;	
	this.cities = cities;
		
	setScrollable(false);
	setLayout(new FormLayout(2));
	addCommandListener(this);
	getMenuStyle().setFont(Font.createSystemFont(0, 1, 8));
	getMenuStyle().setFgColor(0xffffff);
	getMenuStyle().setBackground(new Background(0x505050, 0x060606, false));
	
	backCommand = new Command("Back");
	addCommand(backCommand);

	
	if (HotDeals.screenWidth >=  320){
		 logoLabel.setIcon(ResourceLoader.getImage("HDLogo"));
	}else{
		logoLabel.setIcon(ResourceLoader.getImage("HDLogo1"));
	}
	headerPanel = new Container(new FlowLayout());
	headerPanel.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Bar"), false);
	logoLabel.getUnselectedStyle().setPadding(0, 0, 0, 0);
	logoLabel.getSelectedStyle().setPadding(0, 0, 0, 0);
	logoLabel.getPressedStyle().setPadding(0, 0, 0, 0);
	headerPanel.addComponent("West", logoLabel);
	
	titleLabel = new TitleLabel(" " + this.title);
	titleLabel.getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));
	titleLabel.getUnselectedStyle().setFgColor(0xff0000);
	titleLabel.setPreferredWidth(HotDeals.screenWidth);
	titleLabel.setAlignment(1);
	titleLabel.setPreferredHeight(30);
	
	headerPanel.addComponent("Center", titleLabel);
	
	addComponent(headerPanel);

	bodyPanel = new Container(new FlowLayout());

	// Widths from 241 to 319 match neither test, so on those screens the hint bar gets no "Redbar"
	// image and no preferred height of 60.
	if (HotDeals.screenWidth >= 320) {
		bodyPanel.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Redbar"), false);
		bodyPanel.setPreferredHeight(60);
	} else if (HotDeals.screenWidth <= 240) {
		bodyPanel.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Redbar"), false);
		bodyPanel.setPreferredHeight(60);
	}
	bodyPanel.setPreferredWidth(HotDeals.screenWidth);
	hintLabel = new SimpleLabel("Enter your details to receive Deal Alerts");
	hintLabel.getUnselectedStyle().setFgColor(0xffffff);
	hintLabel.getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));
	hintLabel.setAlignment(4);
	
	bodyPanel.addComponent("Center", hintLabel);
	
	addComponent(bodyPanel);	

	emailField.getPressedStyle().setBorder(Border.createRoundBorder(5,5,0));
	emailField.getUnselectedStyle().setBorder(Border.createRoundBorder(5,5,0));
	emailField.getSelectedStyle().setBorder(Border.createRoundBorder(7,7,0));
	emailField.setPreferredWidth(HotDeals.screenWidth);
	
	emailLabel = new TitleLabel("Email ID");
	emailLabel.getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));
	
	cityLabel = new TitleLabel("Select City");
	cityLabel.getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8)); 
	
	addComponent(emailLabel);
	addComponent(emailField);
	addComponent(cityLabel);
	
	
	// The city button starts out labelled with the form title. Its side padding is
	// HotDeals.screenWidth/2-75, so a width of 320 gives 85 on each side.
	cityButton = new ActionButton(title, false);
	cityButton.getPressedStyle().setPadding(10, 5, HotDeals.screenWidth/2-75, HotDeals.screenWidth/2-75);
	cityButton.getUnselectedStyle().setPadding(10, 5, HotDeals.screenWidth/2-75, HotDeals.screenWidth/2-75);
	cityButton.getSelectedStyle().setPadding(10, 5, HotDeals.screenWidth/2-75, HotDeals.screenWidth/2-75);
	cityButton.getDisabledStyle().setPadding(10, 5, HotDeals.screenWidth/2-75, HotDeals.screenWidth/2-75);
	cityButtonPanel.addComponent( cityButton);	
	cityButton.addActionListener(this);
	
	subscribeButton = new ActionButton("Subscribe", (byte) 0);
	// The last two padding values are HotDeals.screenWidth/2-60, so a 240-wide screen gives 60 for
	// each.
	subscribeButton.getPressedStyle().setPadding(0, 5, HotDeals.screenWidth/2-60, HotDeals.screenWidth/2-60);
	subscribeButton.getUnselectedStyle().setPadding(0, 5, HotDeals.screenWidth/2-60,HotDeals.screenWidth/2-60);
	subscribeButton.getSelectedStyle().setPadding(0, 5, HotDeals.screenWidth/2-60, HotDeals.screenWidth/2-60);
	subscribeButton.getDisabledStyle().setPadding(0, 5, HotDeals.screenWidth/2-60, HotDeals.screenWidth/2-60);
	subscribePanel.addComponent( subscribeButton);	
	subscribeButton.addActionListener(this);
	
	addComponent(cityButtonPanel);
	addComponent(subscribePanel);
	// allCities is sized and filled from cities once, here, so the constructor needs a non-null
	// vector.
	allCities = new String[cities.size()]; 
	for(int i = 0;i < cities.size();i++){
		allCities[i] = cities.elementAt(i).toString();
	}	
	// Building ends with show(), so constructing the form also displays it.
	show();
}
	/**
	 * Rebuilds cities from allCities using the filter text. Empty text restores the full list, and
	 * no match leaves a single blank entry instead of an empty vector. The selection resets to 0
	 * because the old index may be past the end of the new list. oldSize and newSize are only printed.
	 */
	public final void onDataChanged(int oldSize,int newSize){	
		
		System.out.println(("====")+oldSize+("========")+newSize);
		String checkString = "";
		// filterField is created by CityPopupThread before it registers this form as the field's
		// data-change listener, so it exists whenever the field calls here.
		checkString = filterField.getText();
		
		System.out.println("============"+checkString);
		if (checkString.equals("")) {
			// A fresh vector is built rather than reusing cities, so any filtered vector the list
			// was showing is dropped whole.
			cities = new Vector();
			for(int i = 0;i < allCities.length;i++){
				cities.addElement(allCities[i]);
			}
		} else {
			// Only non-empty text reaches filterList, which needs at least one character.
			String[] newList = filterList(allCities,checkString);
			
			cities = new Vector();
			
		    if(newList != null){
			for (int i = 0; i <newList.length; i++) {
				
				System.out.println("newList----------->>>>"+newList[i]);
				cities.addElement(newList[i]);
	     	}
			System.out.println("size------------>>>"+cities.size());	
		    }else {
				cities.addElement(" ");
			}
		}	
		selectedIndex =0;
		System.out.println("size--------1111111111---->>>"+cities.size());
		
	}
	
		/**
		 * Turns the prefix into an upper-case first letter followed by lower case, then keeps the
		 * entries that start with it, ignoring case. For example, "pUN" and "new d" match "Pune"
		 * and "New Delhi". The prefix must not be empty, because remaining would get length -1;
		 * onDataChanged only calls this with non-empty text. Returns null, not an empty array,
		 * when nothing matches.
		 */
		private static String[] filterList(String[] list, String prefix) {
			System.out.println("============FilterList");
			String upperPrefix = prefix.toUpperCase();
			String lowerPrefix = prefix.toLowerCase();
			System.out.println("=====11=======FilterList");
			// capitalize the first letter and lower-case the rest to match the list's spelling
			char[] initial = new char[1];
			char[] remaining = new char[lowerPrefix.length()-1];
			System.out.println("=====22=======FilterList");
			upperPrefix.getChars(0,1,initial,0);
			System.out.println("=====33=======FilterList");
			lowerPrefix.getChars(1,lowerPrefix.length(),remaining,0);
			System.out.println("=====44=======FilterList");
			String initialStr = new String(initial);
			String remainingStr = new String(remaining);
			System.out.println("=====55=======FilterList");
			prefix = initialStr+remainingStr;
			System.out.println("=====66=======FilterList");
			Vector matches = new Vector();
			String[] filteredList = null;
			System.out.println("=====77=======FilterList---------=="+list.length);
			// get all the items from the original list if they match prefix
			for (int i = 0; i < list.length; i++) {
				// Both sides are upper-cased, and indexOf(...,0) == 0 means the entry begins with
				// the typed text: "pu" matches "Pune" because "PUNE" starts with "PU".
				if (list[i].toUpperCase().indexOf(upperPrefix, 0) == 0) {
					matches.addElement(list[i]);
				}
	     	}
			System.out.println("=====88=======FilterList");
			// copy the matched items into the filtered list
			int listSize = matches.size();
			if (listSize > 0) {
				filteredList = new String[listSize];
				for (int i = 0; i < listSize; i++) {
					filteredList[i] = (String) matches.elementAt(i);
				}
			}
			System.out.println("===111111111111111=========FilterList");
			return filteredList;
		}
	
	public final void onCommand(CommandEvent event) {
		// The checks below are separate ifs, not else-ifs, so each event is compared with every
		// source. Before the popup has been opened, cityList and cancelCommand are null and
		// equals(null) is false, so those branches cannot fire.
		if (event.getSource().equals(backCommand)) {
			parentDisplay.show();
		}
	
		if (event.getSource().equals(cityButton)) {
			// Every tap starts a new thread that builds a new dialog and replaces cityPopup,
			// cityList, filterField, listPanel and cancelCommand.
			CityPopupThread loadCityListthread = new CityPopupThread(this, this);
			loadCityListthread.start();
		}
		if (event.getSource().equals(cityList)) {
			// The index is looked up before cities is replaced, so it names the entry shown in the
			// possibly filtered list; if the filter matched nothing, the single " " entry sets the
			// button text to " ".
			selectedCity=cities.elementAt(cityList.getSelectedIndex()).toString();
			System.out.println(selectedCity);
			cityButton.setText(selectedCity);					
			// Restoring the full list here means the next popup, which gets a new empty filter
			// field, starts with every city.
			cities = new Vector();
			for(int i = 0;i < allCities.length;i++){
				cities.addElement(allCities[i]);
			}
			cityPopup.dispose();
		}
		if (event.getSource().equals(subscribeButton)) {			
			// An empty field is caught first so it gets its own notice instead of the
			// invalid-address one.
			if((emailField.getText()).equals("")){
				AppUtils.showNotice("Please Enter Your Email Id");	
			}			
			else if(!(AppUtils.isValidEmail(emailField.getText()))){
				AppUtils.showNotice("Please enter a valid email address");
			}
			else{
				final String BASE_URL="http://www.offers.example/rest/subscribe?key=YOUR_API_KEY";			
				// Email and city are each passed through AppUtils.urlEncode before being appended
				// as query parameters.
				String EMAIL="&email="+AppUtils.urlEncode(emailField.getText());
				// The city sent is the button's current text, so if no city was chosen the title
				// given to the constructor is sent.
				String CITY="&cities="+AppUtils.urlEncode(cityButton.getText());
				String url=BASE_URL+EMAIL+CITY;
				System.out.println("___________>>>>>>"+url);
				String response = AppUtils.httpGet(url);
				System.out.println("___________>>>>>>" + response);
				AppUtils.showSmallNotice(response);
				// The field is cleared and parentDisplay.show() is called whatever the response was.
				emailField.setText("");
				parentDisplay.show();
			}
		}	
		
		// Cancel restores the full list the same way a selection does, but leaves the city button
		// text unchanged.
		if (event.getSource().equals(cancelCommand)) {		
			
			System.out.println("cmdCancel click");
			cities = new Vector();
			for(int i = 0;i < allCities.length;i++){
				cities.addElement(allCities[i]);
			}
			cityPopup.dispose();
			}
	}	
	/**
	 * These static accessors let CityListModel and CityPopupThread reach private fields; getCities
	 * returns the live vector, so each replacement of cities is seen at once.
	 */
	static Vector getCities(CityListForm cityListForm) {
		return cityListForm.cities;
	}

	static int getSelectedIndex(CityListForm cityListForm) {
		return cityListForm.selectedIndex;
	}

	static void setSelectedIndex(CityListForm cityListForm, int selectedIndex) {
		cityListForm.selectedIndex = selectedIndex;
	}	

	static void setCityPopup(CityListForm cityListForm, Dialog cityPopup) {
		cityListForm.cityPopup = cityPopup;
	}	
	static Dialog getCityPopup(CityListForm cityListForm) {
		return cityListForm.cityPopup;
	}
	/**
	 * The list reads cities through CityListModel, so replacing that vector when filtering changes
	 * what the list shows. listPanel must already exist. The height is HotDeals.screenHeight minus 120 when
	 * HotDeals.screenWidth is above 240, and minus 160 otherwise.
	 */
	static void initCityList(CityListForm cityListForm,CityListForm listener) {
		cityListForm.cityList = new ItemList(new CityListModel(cityListForm));
		cityListForm.cityList.setRenderer(new CityRenderer());
		cityListForm.cityList.setFixedSelection(0);
		cityListForm.cityList.setSmoothScrolling(true);
		cityListForm.cityList.setItemGap(0);
		// listener receives the list's action events, which onCommand recognises by comparing the
		// source with cityList.
		cityListForm.cityList.addActionListener(listener);
		cityListForm.cityList.setPreferredWidth(HotDeals.screenWidth);
		if	(HotDeals.screenWidth>240){
			cityListForm.cityList.setPreferredHeight(HotDeals.screenHeight-120);
		}else{
			cityListForm.cityList.setPreferredHeight(HotDeals.screenHeight-160);
		}
		cityListForm.listPanel.addComponent(cityListForm.cityList);
	}
}
