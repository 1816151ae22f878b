/*
 * Builds and runs a screen for sending an advertiser's details: five text fields, a city button,
 * start and end date buttons, and Clear and Upload buttons. Every button and command goes to
 * onCommand, which starts picker threads; these build popups and store them back in this form.
 * CityListModel2 reads the cities Vector live, and onDataChanged replaces it with a
 * prefix-filtered copy of allCities as the filter text changes; picking or cancelling restores the
 * full list. Upload checks the fields, builds a query string, sends it with AppUtils.httpGet,
 * shows the reply, then returns to parentScreen.
 */
package unnamed;

import in.hotdeals.midlet.HotDeals;

import java.util.Vector;

public final class UploadForm extends AppScreen implements ActionListener, ListEvent {
   private AppScreen parentScreen;
   private String title;
   private Command backCommand;
   private Container topBar;
   private Container headerBar;
   private TitleLabel titleLabel;
   private TitleLabel uploadHeading;

   //labels
   private String[] fieldLabels = {"Company Name", "Contact Person Name", "Email Address", "Contact Number", "Address Line", "City"};

   /**
    * Each entry in fieldLabels gets a label and a text field at the same index. The City slot's
    * text field is created but never added to formPanel, because cityRow takes its place.
    */
   private TitleLabel[] labelViews;
   private TextField[] inputFields;
   private Container formPanel = new Container(new FormLayout(2));
   private Container footerPanel = new Container(new FormLayout(2));
   private Container mainPanel = new Container(new FormLayout(2));
   private Container buttonPanel = new Container(new FlowLayout());
   private ActionButton clearButton;
   private ActionButton uploadButton;
   private Button startDateButton;
   private Button endDateButton;
   /**
    * Package-visible so the date picker threads can set it. It holds only the date popup opened
    * most recently, which is the one onCommand disposes.
    */
   Dialog datePopup;
   DatePicker startDatePicker;
   DatePicker endDatePicker;

   private String startDatePrompt = "Set Start Date";
   private String endDatePrompt = "Set End Date";

   private String email = "";
   private String contactNumber = "";
   /**
    * Filled by splitting the picker's date string on spaces. onCommand reads index 1 as a month
    * abbreviation for monthNumber and shows index 2, the month and index 5. Before any date is
    * picked, all six entries are null.
    */
   private String[] startDateParts;
   private String[] endDateParts;
   private TitleLabel advertiserHeader;
   private TitleLabel dealerHeader;
   private TitleLabel spacerLabelTop;
   private TitleLabel spacerLabelBottom;
   private ActionButton cityButton;
   private Container cityRow= new Container(new FormLayout(1));
   /**
    * The Vector the list model reads. Filtering and restoring replace it with a new Vector rather
    * than changing it in place.
    */
   private Vector cities;
   private Dialog cityPopup;
   private TextField cityFilter;
   private Container listPanel;
   private Command cancelCommand;
   private ItemList cityList;
   /**
    * Selection kept on behalf of CityListModel2. It is reset to 0 whenever the list is refiltered,
    * so it never points past the end of a shorter list.
    */
   private int selectedIndex = 0;
   /**
    * Unfiltered snapshot of the constructor's cities, as strings. Every restore and every filter
    * starts from it.
    */
   private String[] allCities;
   private String selectedCity;
   private TitleLabel logo=new TitleLabel("");

   public UploadForm(AppScreen parentScreen, HotDeals thisApp, String title, Vector cities) {
      this.parentScreen = parentScreen;
      this.title = title;
      this.cities = cities;

      // The constructor builds the whole layout and ends with show(), so creating the form also
      // displays it. cities must not be null, since its size is read at once.
      setScrollableY(false);
      setLayout(new FormLayout(2));

      /* Set screen listener */
      addCommandListener(this);

      /* Styles */
      getMenuStyle().setFont(Font.createSystemFont(0, 1, 8));
      getMenuStyle().setFgColor(0xffffff); // white
      getMenuStyle().setBackground(new Background(0x505050, 0x060606, false));

      /* Load up our city list */
      allCities = new String[cities.size()];
      // Copies each element's toString, so the filter can match text whatever objects the Vector
      // holds.
      for (int ac = 0; ac < cities.size(); ac++) {
         allCities[ac] = cities.elementAt(ac).toString();
      }

      /* Create the 'Back' command */
      backCommand = new Command("Back");

      /* Add the command to the screen */
      addCommand(backCommand);
      if (HotDeals.screenWidth >= 320) {
         logo.setIcon(ResourceLoader.getImage("HDLogo"));
      } else {
         logo.setIcon(ResourceLoader.getImage("HDLogo1"));

      }
      /* Create the top Bar Container */
      topBar = new Container(new FlowLayout());
      topBar.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Bar"), false);
      logo.getUnselectedStyle().setPadding(0, 0, 0, 0);
      logo.getSelectedStyle().setPadding(0, 0, 0, 0);
      logo.getPressedStyle().setPadding(0, 0, 0, 0);

      topBar.addComponent("West", logo);

      titleLabel = new TitleLabel(" " + this.title);
      titleLabel.getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));
      titleLabel.getUnselectedStyle().setFgColor(0xff0000);
      titleLabel.setPreferredWidth(HotDeals.screenWidth);
      titleLabel.setAlignment(1);
      titleLabel.setPreferredHeight(30);
      topBar.addComponent("Center", titleLabel);
      /* Add item to the container*/
      addComponent(topBar);

      headerBar = new Container(new FlowLayout());
      // Only widths of at least 320, or at most 240, get the red bar image and a height of 35. For
      // example, a width of 300 matches neither branch and leaves the bar unstyled apart from its
      // width.
      if (HotDeals.screenWidth >= 320) {
         headerBar.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Redbar"), false);
         headerBar.setPreferredHeight(35);
      } else if (HotDeals.screenWidth <= 240) {
         headerBar.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Redbar"), false);
         headerBar.setPreferredHeight(35);
      }

      /* Image Bar Width */
      headerBar.setPreferredWidth(HotDeals.screenWidth);

      uploadHeading = new TitleLabel("Upload A Deal");
      uploadHeading.getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));
      uploadHeading.getUnselectedStyle().setFgColor(0xffffff);
      uploadHeading.setAlignment(4);
      headerBar.addComponent("Center", uploadHeading);
      /* Add item to the container*/
      addComponent(headerBar);

      advertiserHeader = new TitleLabel("Advertiser Details");
      advertiserHeader.getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 0));
      advertiserHeader.getUnselectedStyle().setFgColor(0xff0000);
      advertiserHeader.setAlignment(4);
      dealerHeader = new TitleLabel("Dealer Details");
      dealerHeader.getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 0));
      dealerHeader.getUnselectedStyle().setFgColor(0xff0000);
      dealerHeader.setAlignment(4);

      labelViews = new TitleLabel[fieldLabels.length];
      inputFields = new TextField[fieldLabels.length];
      mainPanel.setScrollable(true);
      formPanel.setScrollable(true);
      footerPanel.setScrollable(true);
      formPanel.getUnselectedStyle().setBackground(new Background(0xF2EEEE, 0xF2EEEE, false));
      formPanel.getSelectedStyle().setBackground(new Background(0xF2EEEE, 0xF2EEEE, false));
      formPanel.getPressedStyle().setBackground(new Background(0xF2EEEE, 0xF2EEEE, false));

      formPanel.getPressedStyle().setBorder(Border.createLineBorder(1, 0));
      formPanel.getUnselectedStyle().setBorder(Border.createLineBorder(1, 0));
      formPanel.getSelectedStyle().setBorder(Border.createLineBorder(1, 0));

      footerPanel.getUnselectedStyle().setBackground(new Background(0xF2EEEE, 0xF2EEEE, false));
      footerPanel.getSelectedStyle().setBackground(new Background(0xF2EEEE, 0xF2EEEE, false));
      footerPanel.getPressedStyle().setBackground(new Background(0xF2EEEE, 0xF2EEEE, false));

      footerPanel.getPressedStyle().setBorder(Border.createLineBorder(1, 0));
      footerPanel.getUnselectedStyle().setBorder(Border.createLineBorder(1, 0));
      footerPanel.getSelectedStyle().setBorder(Border.createLineBorder(1, 0));

                    System.out.println("-_strUpload.length--->>>>" + fieldLabels.length);
      for (int i = 0; i < fieldLabels.length; i++) {

         labelViews[i] = new TitleLabel(fieldLabels[i]);

         labelViews[i].getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));

      }
      for (int i = 0; i < fieldLabels.length; i++) {

         inputFields[i] = new TextField("");
         inputFields[i].getUnselectedStyle().setPadding(10, 10, 10,10);
         inputFields[i].getSelectedStyle().setPadding(10, 10, 10,10);
         inputFields[i].getPressedStyle().setPadding(10, 10, 10,10);
         inputFields[i].getPressedStyle().setBorder(Border.createRoundBorder(10, 10, 0));
         inputFields[i].getUnselectedStyle().setBorder(Border.createRoundBorder(10, 10, 0));
         inputFields[i].getSelectedStyle().setBorder(Border.createRoundBorder(10, 10, 0));
         inputFields[i].setPreferredWidth(HotDeals.screenWidth);
         // Index 3 is Contact Number, the only field given a different alignment.
         if (i == 3) {
            inputFields[i].setAlignment(2);
         }
      }

      startDateButton = new Button(startDatePrompt);
      setButtonStyle(startDateButton);
      endDateButton = new Button(endDatePrompt);
      setButtonStyle(endDateButton);
      startDateButton.addActionListener(this);
      endDateButton.addActionListener(this);
      // Six slots are made up front so onCommand can test index 5 for null before any date has
      // been picked.
      startDateParts = new String[6];
      endDateParts = new String[6];

      formPanel.getUnselectedStyle().setPadding(5, 5, 2, 2);
      formPanel.getSelectedStyle().setPadding(5, 5, 2, 2);
      formPanel.getPressedStyle().setPadding(5, 5, 2, 2);

      footerPanel.getUnselectedStyle().setPadding(5, 5, 2, 2);
      footerPanel.getSelectedStyle().setPadding(5, 5, 2, 2);
      footerPanel.getPressedStyle().setPadding(5, 5, 2, 2);
       formPanel.addComponent(advertiserHeader);

      // The button starts out showing the screen title. A city pick replaces that text, and Upload
      // sends whatever the button shows as the city.
      cityButton = new ActionButton(title, false);

      // The last two padding values are each screenWidth / 2 - 75, for example 45 on a 240-wide
      // screen. Together they add up to screenWidth - 150.
      cityButton.getPressedStyle().setPadding(10, 5, HotDeals.screenWidth / 2 - 75, HotDeals.screenWidth / 2 - 75);
      cityButton.getUnselectedStyle().setPadding(10, 5, HotDeals.screenWidth / 2 - 75, HotDeals.screenWidth / 2 - 75);
      cityButton.getSelectedStyle().setPadding(10, 5, HotDeals.screenWidth / 2 - 75, HotDeals.screenWidth / 2 - 75);
      cityButton.getDisabledStyle().setPadding(10, 5, HotDeals.screenWidth / 2 - 75, HotDeals.screenWidth / 2 - 75);
      cityRow.addComponent(cityButton);

      cityButton.addActionListener(this);
      /* The last label (City) gets the city button instead of a text field */
      for (int i = 0; i < fieldLabels.length; i++) {
           formPanel.addComponent(labelViews[i]);

          // City is the last entry in fieldLabels, so its label gets no text field here; cityRow
          // is added right after the loop instead.
          if (i!=fieldLabels.length-1)
          {
                  formPanel.addComponent(inputFields[i]);
          }
      }
      formPanel.addComponent(cityRow);
      spacerLabelTop = new TitleLabel("");
      spacerLabelTop.setPreferredHeight(20);
      formPanel.addComponent(new TitleLabel(""));
      spacerLabelBottom = new TitleLabel("");
      spacerLabelBottom.setPreferredHeight(20);
      footerPanel.addComponent(dealerHeader);
      footerPanel.addComponent(startDateButton);
      footerPanel.addComponent(endDateButton);
      footerPanel.addComponent(spacerLabelBottom);
      clearButton = new ActionButton("Clear", (byte) 0);
      uploadButton = new ActionButton("Upload", (byte) 0);
      clearButton.addActionListener(this);
      uploadButton.addActionListener(this);
      buttonPanel.addComponent("West", clearButton);
      buttonPanel.addComponent("East", uploadButton);

      mainPanel.addComponent(formPanel);
      mainPanel.addComponent(footerPanel);
      mainPanel.addComponent(buttonPanel);

      addComponent(mainPanel);


      /* Show the screen */
      show();
   }

    /**
     * Utility method to set the consistent style for the date buttons
     * on this screen
     *
     * @param b the button to style
     */
    private static void setButtonStyle(Button b) {
        /* Set alignment */
        b.setAlignment(4);

        /* Foreground color */
        b.getPressedStyle().setFgColor(0x000000); // black
        b.getUnselectedStyle().setFgColor(0x000000); // black

        b.getSelectedStyle().setFgColor(0xffffff); // white
        b.getDisabledStyle().setFgColor(0xffffff); // white

        /* Background color */
        b.getPressedStyle().setBgColor(0xf0f0f0); // light grey
        b.getUnselectedStyle().setBgColor(0xf0f0f0); // light grey

        b.getSelectedStyle().setBgColor(0x1671d6); // blue
        b.getDisabledStyle().setBgColor(0x1671d6); // blue

        /* Borders */
        b.getPressedStyle().setBorder(Border.createRoundRectBorder(10, 10));
        b.getUnselectedStyle().setBorder(Border.createRoundRectBorder(10, 10));

        b.getSelectedStyle().setBorder(Border.createRoundRectBorder(10, 10));
        b.getDisabledStyle().setBorder(Border.createRoundRectBorder(10, 10));

        /* Padding, to ensure the sizes are large enough */
        b.getPressedStyle().setPadding(10, 10, 40, 40);
        b.getUnselectedStyle().setPadding(10, 10, 40, 40);
        b.getSelectedStyle().setPadding(10, 10, 40, 40);
        b.getDisabledStyle().setPadding(10, 10, 40, 40);

        /* Set font style */
        b.getSelectedStyle().setFont(Font.createSystemFont(0, 0, 0));
        b.getDisabledStyle().setFont(Font.createSystemFont(0, 0, 0));
        b.getPressedStyle().setFont(Font.createSystemFont(0, 0, 0));
        b.getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 0));

    }

    /**
     * Handles the command and action events of this screen and its components
     *
     * @param event the event that was fired
     */

    public final void onCommand(CommandEvent event) {
        // Back only reshows parentScreen, and every other source goes through this chain. In both
        // cases execution then reaches the separate checks below for the city button, the city
        // list, cancel and the date pickers.
        if (!event.getSource().equals(backCommand)) {
        if (event.getSource().equals(startDateButton)) {
            // The popup is built on a new thread. This form is passed both as the form to fill and
            // as the listener for the picker's events.
            new StartDatePickerThread(this, this).start();
        }
        else if (event.getSource().equals(endDateButton)) {
            new EndDatePickerThread(this, this).start();
        }
        else if (event.getSource().equals(clearButton)) {
            // Clears all six text fields. The cityButton text and the parsed date parts keep their
            // values.
            for (int i = 0; i < fieldLabels.length; i++) {
                inputFields[i].setText("");
            }
            startDateButton.setText(startDatePrompt);
            endDateButton.setText(endDatePrompt);
            show();
        }
        else if (event.getSource().equals(uploadButton)) {
            // Fields 0 to 4 are checked in order, and only the first empty one is reported. The
            // city and the dates are not checked here.
            if (inputFields[0].getText().equals("")) {
                AppUtils.showNotice("Please Enter Your Company Name");
            }
            else if (inputFields[1].getText().equals("")) {
                AppUtils.showNotice("Please Enter Your Contact Person Name");
            }
            else if (inputFields[2].getText().equals("")) {
                AppUtils.showNotice("Please Enter Your Email Address");
            }
            else if (inputFields[3].getText().equals("")) {
                AppUtils.showNotice("Please Enter Your Contact Number");
            }
            else if (inputFields[4].getText().equals("")) {
                AppUtils.showNotice("Please Enter Your Address");
            }
            else {
                  System.out.println("11111111111");
                email = inputFields[2].getText();
                contactNumber = inputFields[3].getText();
                  System.out.println("333333333");
                if (startDateParts[5] != null) {
                    Integer.parseInt(startDateParts[5]);
                }
                if (endDateParts[5] != null) {
                    Integer.parseInt(endDateParts[5]);
                }
                System.out.println("222222222");
                if (!AppUtils.isValidEmail(email)) {
                    AppUtils.showNotice("Please Enter Valid Email Address");
                }
                else if (contactNumber.length() != 0 && contactNumber.length() > 10) {
                    AppUtils.showNotice("Please Enter Valid Phone Number");
                }
                else {
                    String strUpload;

                    strUpload = "http://service.example/rest/upload?key=YOUR_API_KEY";
                    // Each value is URL-encoded before it is appended. The city is the cityButton
                    // text, which is still the screen title if no city was picked.
                    String requestString = "&company=" + AppUtils.urlEncode(inputFields[0].getText()) + "&address=" +AppUtils.urlEncode(inputFields[4].getText()) + "&email=" + AppUtils.urlEncode(email) +"&contactNumber=" + AppUtils.urlEncode(inputFields[3].getText()) + "&contactPerson=" +AppUtils.urlEncode( inputFields[1].getText()) + "&city=" + AppUtils.urlEncode(cityButton.getText());
                    System.out.println("upload URL__________>>>>>>" + requestString);
                    // The reply is compared with "success" ignoring case, and any other reply is
                    // shown as the notice text. parentScreen is shown in both cases.
                    String response = AppUtils.httpGet(strUpload + requestString );
                    System.out.println("reponceString------------->>>>"+response);
                    if (response.equalsIgnoreCase("success")) {
                        AppUtils.showNotice("Thank you, we will get back to you shortly.");
                    } else
                        AppUtils.showNotice(response);
                    parentScreen.show();
                }
            }
        }
        } else {
            /* Going back */
            parentScreen.show();
        }
        // The cityButton branch starts the picker thread. A pick on cityList reads its entry from
        // the current, possibly filtered, cities Vector.
        if (event.getSource().equals(cityButton)) {
            new CityPickerThread(this, this).start();
        } else if (event.getSource().equals(cityList)) {
          // The selected index points into the filtered Vector, so the city must be read before
          // the Vector is rebuilt from allCities below.
          selectedCity = cities.elementAt(cityList.getSelectedIndex()).toString();
          System.out.println(selectedCity);
          cityButton.setText(selectedCity);
          /* Restore the full city list */
          cities = new Vector();
          for (int i = 0; i < allCities.length; i++) {
                 cities.addElement(allCities[i]);
          }
          cityPopup.dispose();

        }
        // Cancel restores the full list the same way a pick does, so the next popup opens
        // unfiltered.
        if (event.getSource().equals(cancelCommand)) {
          cities = new Vector();
          for (int i = 0; i < allCities.length; i++) {
                 cities.addElement(allCities[i]);
          }
          cityPopup.dispose();
        }
        // On a date pick, the popup is closed, the picker's date string is split on spaces, and
        // index 2, the month number and index 5 are shown on the button, joined by slashes.
        if(event.getSource().equals(startDatePicker))
        {
            datePopup.dispose();
            System.out.println("getdate------>>>" + startDatePicker.getDate());
            startDateParts = AppUtils.split(startDatePicker.getDate() + "", " ");
            startDateButton.setText(startDateParts[2] + "/" + monthNumber(startDateParts[1]) + "/" + startDateParts[5]);
            return;
        }
        else if (event.getSource().equals(endDatePicker))
        {
            datePopup.dispose();
            System.out.println("getdate------>>>" + endDatePicker.getDate());
            endDateParts = AppUtils.split(endDatePicker.getDate() + "", " ");
            endDateButton.setText(endDateParts[2] + "/" + monthNumber(endDateParts[1]) + "/" + endDateParts[5]);
        }
    }
    /**
     * Maps an exact three-letter English month abbreviation to a two-digit string, so "Mar" gives
     * "03". Any other text, including a different letter case, gives null, and string
     * concatenation then shows it as "null" on the date button.
     */
    private static String monthNumber(String month)
    {
        if (month.equals("Jan"))
            return "01";
        else if (month.equals("Feb"))
            return "02";
         else if (month.equals("Mar"))
            return "03";
        else if (month.equals("Apr"))
            return "04";
         else if (month.equals("May"))
            return "05";
        else if (month.equals("Jun"))
            return "06";
         else if (month.equals("Jul"))
            return "07";
        else if (month.equals("Aug"))
            return "08";
         else if (month.equals("Sep"))
            return "09";
        else if (month.equals("Oct"))
            return "10";
         else if (month.equals("Nov"))
            return "11";
        else if (month.equals("Dec"))
            return "12";
        else
            return null;

    }

     public final void onDataChanged(int oldSize, int newSize) {
         System.out.println("===="+ oldSize + "========"+ newSize);

             // cityFilter is only set by CityPickerThread, so this needs the city popup to have
             // been opened. oldSize and newSize are only logged.
             String text = cityFilter.getText();

             System.out.println("============" + text);
             // Empty text restores every city. This branch is what keeps filterCities from ever
             // being called with an empty string.
             if (text.equals("")) {
               cities = new Vector();
               for (int i = 0; i < allCities.length; i++) {
                  cities.addElement(allCities[i]);
               }
             } else {
                // filterCities returns null when nothing matches. The list then gets a single
                // blank entry instead of none.
                String[] newList = filterCities(allCities, text);
               cities = new Vector();
                if (!(newList == null)) {
                  for (int i = 0; i < newList.length; i++) {
                      System.out.println("newList----------->>>>" + newList[i]);
                     cities.addElement(newList[i]);
                  }
                  System.out.println("size------------>>>" + cities.size());
                }  else {
                  cities.addElement(" ");
                }
             }
               selectedIndex = 0;
               System.out.println("size--------1111111111---->>>" + cities.size());

    }

    /* Returns the entries starting with findItem, its first letter upper-cased and the rest lower-cased */
    private static String[] filterCities(String[] list, String findItem) {
        System.out.println("============FilterList");
        String upper = findItem.toUpperCase();
        String lower = findItem.toLowerCase();
        System.out.println("=====11=======FilterList");
        char[] initial = new char[1];
        // findItem must not be empty. An empty string makes this length -1 and throws
        // NegativeArraySizeException. onDataChanged only calls this with non-empty text.
        char[] remaining = new char[lower.length() - 1];
        System.out.println("=====22=======FilterList");
        upper.getChars(0, 1, initial, 0);
        System.out.println("=====33=======FilterList");
        lower.getChars(1, lower.length(), remaining, 0);
        System.out.println("=====44=======FilterList");
        String initialStr = new String(initial);
        String remainingStr = new String(remaining);
        System.out.println("=====55=======FilterList");
        String capitalized = initialStr + remainingStr;
        System.out.println("=====66=======FilterList");

        int i;
        Vector results = new Vector();
        String[] newList = null;
            System.out.println("=====77=======FilterList---------==" + list.length);

        for (i = 0; i < list.length; i++) {
            // The prefix match ignores case, so typing "new d" matches "New Delhi".
            if (list[i].toUpperCase().indexOf(upper, 0) == 0) {
                results.addElement(list[i]);
            }
        }
        System.out.println("=====88=======FilterList");
        // Matches are copied into an array of exactly the right size. With no matches, newList
        // stays null.
        int rCount = 0;
        if ((rCount = results.size()) > 0) {
            newList = new String[rCount];
            for (i = 0; i < rCount; i++) {
                newList[i] = (String) results.elementAt(i);
            }
        }
        System.out.println("===111111111111111=========FilterList");
        return newList;
    }

    /**
     * These static accessors let the picker threads and CityListModel2 read and replace this
     * form's private popup, cancel command, filter field, panel and list state. They make no
     * checks.
     */
    static void setCityPopup(UploadForm form, Dialog popup) {
        form.cityPopup = popup;
    }

    static Dialog getCityPopup(UploadForm form) {
        return form.cityPopup;
    }

    static void setCancelCommand(UploadForm form, Command command) {
        form.cancelCommand = command;
    }

    static Command getCancelCommand(UploadForm form) {
        return form.cancelCommand;
    }

    static void setCityFilter(UploadForm form, TextField field) {
        form.cityFilter = field;
    }

    static TextField getCityFilter(UploadForm form) {
        return form.cityFilter;
    }

    static void setListPanel(UploadForm form, Container panel) {
        form.listPanel = panel;
    }

    static Container getListPanel(UploadForm form) {
        return form.listPanel;
    }

    /* Creates the city list and adds it to the list panel */
    static void buildCityList(UploadForm form, UploadForm listener) {
        // The model reads cities and selectedIndex live from the form, so refiltering changes what
        // the list shows without a new model.
        form.cityList = new ItemList(new CityListModel2(form));
        form.cityList.setRenderer(new CityRenderer());
        form.cityList.setFixedSelection(0);
        form.cityList.setSmoothScrolling(true);
        form.cityList.setItemGap(0);
        // Picks on this list come back to onCommand as the cityList source.
        form.cityList.addActionListener(listener);
        form.cityList.setPreferredWidth(HotDeals.screenWidth);
        // Screens wider than 240 give the list the screen height minus 120, and others minus 160.
        // For example, a screen 320 high gives 200 or 160.
        if (HotDeals.screenWidth > 240) {
            form.cityList.setPreferredHeight(HotDeals.screenHeight - 120);
        } else {
            form.cityList.setPreferredHeight(HotDeals.screenHeight - 160);
        }
        form.listPanel.addComponent(form.cityList);
    }

    /**
     * Returns the form's current Vector itself. Callers see each replacement only when they call
     * this again.
     */
    static Vector getCities(UploadForm form) {
        return form.cities;
    }

    static int getSelectedIndex(UploadForm form) {
        return form.selectedIndex;
    }

    static void setSelectedIndex(UploadForm form, int index) {
        form.selectedIndex = index;
    }
}
