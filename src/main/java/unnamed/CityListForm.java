package unnamed;

import in.hotdeals.midlet.HotDeals;

import java.util.Vector;

/**
 * Form that collects an email and one city, then subscribes with an HTTP GET. The city is picked
 * in a filterable popup that CityPopupThread builds.
 */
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
	private Vector cities;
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
	 * cities is the list currently shown and may be filtered; allCities is the full array copied
	 * at construction, and filtering and every reset rebuild from it.
	 */
	private String[] allCities;
	Command cancelCommand;
	private TitleLabel logoLabel;
	public CityListForm(AppScreen parentDisplay1, HotDeals midlet, String title1, Vector cities1) {
	logoLabel =  new TitleLabel("");
	this.parentDisplay = parentDisplay1;
	this.title = title1;	
	this.cities = cities1;
		
	setScrollable(false);
	setLayout(new FormLayout(2));
	addCommandListener((ActionListener) this);
	getMenuStyle().setFont(Font.createSystemFont(0, 1, 8));
	getMenuStyle().setFgColor(16777215);
	getMenuStyle().setBackground(new Background(5263440, 394758, false));
	
	new Command("");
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
	// HotDeals.a/2-75, so a value of 320 gives 85 on each side.
	cityButton = new ActionButton(title, false);
	cityButton.getPressedStyle().setPadding(10, 5, HotDeals.screenWidth/2-75, HotDeals.screenWidth/2-75);
	cityButton.getUnselectedStyle().setPadding(10, 5, HotDeals.screenWidth/2-75, HotDeals.screenWidth/2-75);
	cityButton.getSelectedStyle().setPadding(10, 5, HotDeals.screenWidth/2-75, HotDeals.screenWidth/2-75);
	cityButton.getDisabledStyle().setPadding(10, 5, HotDeals.screenWidth/2-75, HotDeals.screenWidth/2-75);
	cityButtonPanel.addComponent( cityButton);	
	cityButton.addActionListener((ActionListener) this);
	
	subscribeButton = new ActionButton("Subscribe", (byte) 0);
	subscribeButton.getPressedStyle().setPadding(0, 5, HotDeals.screenWidth/2-60, HotDeals.screenWidth/2-60);
	subscribeButton.getUnselectedStyle().setPadding(0, 5, HotDeals.screenWidth/2-60,HotDeals.screenWidth/2-60);
	subscribeButton.getSelectedStyle().setPadding(0, 5, HotDeals.screenWidth/2-60, HotDeals.screenWidth/2-60);
	subscribeButton.getDisabledStyle().setPadding(0, 5, HotDeals.screenWidth/2-60, HotDeals.screenWidth/2-60);
	subscribePanel.addComponent( subscribeButton);	
	subscribeButton.addActionListener((ActionListener) this);
	
	addComponent(cityButtonPanel);
	addComponent(subscribePanel);
	// This copies the elements as strings, so later changes to the vector passed in are not seen
	// here.
	allCities = new String[cities.size()]; 
	for(int i = 0;i < cities.size();i++){
		allCities[i] = cities.elementAt(i).toString();
	}	
	show();
}
	/**
	 * Rebuilds cities from allCities using the filter text. Empty text restores the full list, and
	 * no match leaves a single blank entry instead of an empty vector. The selection resets to 0
	 * because the old index may be past the end of the new list. i1 and i2 are only printed.
	 */
	public final void onDataChanged(int i1,int i2){	
		
		String listsize= ("====")+i1+("========")+i2;
		System.out.println(listsize);
		String checkString = "";
		// filterField is created by CityPopupThread, so the popup must have been built before this
		// runs.
		checkString = filterField.getText();
		
		String filter= "============"+checkString;
		System.out.println(filter);
		if (checkString.equals("")) {
			cities = new Vector();
			for(int i = 0;i < allCities.length;i++){
				cities.addElement(allCities[i]);
			}
		} else {
			String[] newList = filterList(allCities,checkString);
			
			cities = new Vector();
			
		    if(newList != null){
			for (int i = 0; i <newList.length; i++) {
				
				String newL="newList----------->>>>"+newList[i];
				System.out.println(newL);
				cities.addElement(newList[i]);
	     	}
			String size11="size------------>>>"+cities.size();
			System.out.println(size11);	
		    }else {
				cities.addElement(" ");
			}
		}	
		selectedIndex =0;
		String size="size--------1111111111---->>>"+cities.size();
		System.out.println(size);
		
	}
	
		/**
		 * Turns the prefix into an upper-case first letter followed by lower case, then keeps the
		 * entries that start with it, ignoring case. For example, "pUN" and "new d" match "Pune"
		 * and "New Delhi". The prefix must not be empty, because ch2 would get length -1;
		 * refreshFilter only calls this with non-empty text. Returns null, not an empty array,
		 * when nothing matches.
		 */
		private static String[] filterList(String[] list, String prefix) {
			System.out.println("============FilterList");
			String upperPrefix = prefix.toUpperCase();
			String preFix1 = prefix.toLowerCase();
			System.out.println("=====11=======FilterList");
			// capitalize the first letter and lower-case the rest to match the list's spelling
			char[] ch1 = new char[1];
			char[] ch2 = new char[preFix1.length()-1];
			System.out.println("=====22=======FilterList");
			upperPrefix.getChars(0,1,ch1,0);
			System.out.println("=====33=======FilterList");
			preFix1.getChars(1,preFix1.length(),ch2,0);
			System.out.println("=====44=======FilterList");
			String str1 = new String(ch1);
			String str2 = new String(ch2);
			System.out.println("=====55=======FilterList");
			prefix = str1+str2;
			System.out.println("=====66=======FilterList");
			Vector na = new Vector();
			String[] filteredList = null;
			String size="=====77=======FilterList---------=="+list.length;
			System.out.println(size);
			// get all the items from the original list if they match prefix
			for (int i = 0; i < list.length; i++) {
				if (list[i].toUpperCase().indexOf(upperPrefix, 0) == 0) {
					na.addElement(list[i]);
				}
	     	}
			System.out.println("=====88=======FilterList");
			// copy the matched items into the filtered list
			int listSize = na.size();
			if (listSize > 0) {
				filteredList = new String[listSize];
				for (int i = 0; i < listSize; i++) {
					filteredList[i] = (String) na.elementAt(i);
				}
			}
			System.out.println("===111111111111111=========FilterList");
			return filteredList;
		}
	
	public final void onCommand(CommandEvent event) {
		if (event.getSource().equals(backCommand)) {
			parentDisplay.show();
		}
	
		if (event.getSource().equals(cityButton)) {
			CityPopupThread loadCityListthread = new CityPopupThread(this, this);
			loadCityListthread.start();
		}
		// The index is looked up in the current, possibly filtered cities before they are reset to
		// the full list. Resetting first would pick the wrong city.
		if (event.getSource().equals(cityList)) {
			selectedCity=cities.elementAt(cityList.getSelectedIndex()).toString();
			String city1=selectedCity;
			System.out.println(city1);
			cityButton.setText(selectedCity);					
			cities = new Vector();
			for(int i = 0;i < allCities.length;i++){
				cities.addElement(allCities[i]);
			}
			cityPopup.dispose();
		}
		// An empty email is checked before the format check, so each case shows its own notice.
		if (event.getSource().equals(subscribeButton)) {			
			if((emailField.getText()).equals("")){
				AppUtils.showNotice("Please Enter Your Email Id");	
			}			
			else if(!(AppUtils.isValidEmail(emailField.getText()))){
				AppUtils.showNotice("Please enter a valid email address");
			}
			else{
				final String BASE_URL="http://www.offers.example/rest/subscribe?key=YOUR_API_KEY";			
				String EMAIL="&email="+AppUtils.urlEncode(emailField.getText());
				String CITY="&cities="+AppUtils.urlEncode(cityButton.getText());
				String URl=BASE_URL+EMAIL+CITY;
				System.out.println("___________>>>>>>"+URl);
				String response = AppUtils.httpGet(URl);
				System.out.println("___________>>>>>>" + response);
				AppUtils.showSmallNotice(response);
				// The field is cleared and parentDisplay.h() is called whatever the response was.
				emailField.setText("");
				parentDisplay.show();
			}
		}	
		
		// Cancel restores the full list, so the next popup opens unfiltered.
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
	 * These static accessors give CityListModel and CityPopupThread access to private state.
	 */
	static Vector getCities(CityListForm cityListForm) {
		return cityListForm.cities;
	}

	static int getSelectedIndex(CityListForm cityListForm) {
		return cityListForm.selectedIndex;
	}

	static void setSelectedIndex(CityListForm cityListForm, int selectedIndex1) {
		cityListForm.selectedIndex = selectedIndex1;
	}	

	static void setCityPopup(CityListForm cityListForm, Dialog cityScreen1) {
		cityListForm.cityPopup = cityScreen1;
	}	
	static Dialog getCityPopup(CityListForm cityListForm) {
		return cityListForm.cityPopup;
	}
	/**
	 * The list reads cities through CityListModel, so replacing that vector when filtering changes
	 * what the list shows. listPanel must already exist. The height is HotDeals.b_2 minus 120 when
	 * HotDeals.a is above 240, and minus 160 otherwise.
	 */
	static void initCityList(CityListForm cityListForm,CityListForm parent) {
		cityListForm.cityList = new ItemList(new CityListModel(cityListForm));
		cityListForm.cityList.setRenderer(new CityRenderer());
		cityListForm.cityList.setFixedSelection(0);
		cityListForm.cityList.setSmoothScrolling(true);
		cityListForm.cityList.setItemGap(0);
		cityListForm.cityList.addActionListener((ActionListener) parent);
		cityListForm.cityList.setPreferredWidth(HotDeals.screenWidth);
		if	(HotDeals.screenWidth>240){
			cityListForm.cityList.setPreferredHeight(HotDeals.screenHeight-120);
		}else{
			cityListForm.cityList.setPreferredHeight(HotDeals.screenHeight-160);
		}
		cityListForm.listPanel.addComponent(cityListForm.cityList);
	}
}
