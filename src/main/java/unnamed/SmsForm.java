/*
 * Shows a form with a read-only phone number field and an editable message field. On SendSms it
 * wraps both, XML-escaped, in a SOAP SendSms envelope posted through AppUtils.sendSmsRequest. The
 * text between the SendSmsResult tags of the reply is trimmed and shown as a notice, and the
 * message field is cleared. Back returns to the parent screen.
 */
package unnamed;

import in.hotdeals.midlet.HotDeals;

public final class SmsForm extends AppScreen implements ActionListener {
	private AppScreen parentDisplay;
	private String title;		
	private Command backCommand;
	private Container headerPanel;
	private Container sendPanel;
	private TitleLabel logoLabel;
	private TitleLabel titleLabel;
	private TitleLabel sendLabel;
	/**
	 * fieldLabelTexts, fieldLabels and inputFields are parallel by index: 0 is the phone number
	 * and 1 the message, and the loop below takes its count from inputFields.length.
	 */
	private String fieldLabelTexts[] = {
			"HotDeals PhoneNo",
			"Enter Your Message" };
	private TitleLabel fieldLabels[] = new TitleLabel[2];
	private TextField inputFields[] = new TextField[2];
	private ActionButton sendButton;
	private Container fieldsPanel = new Container( new FormLayout(2));
	private Container buttonPanel;
	/**
	 * Building ends with show(), so constructing the form also displays it.
	 */
	public SmsForm(AppScreen parentDisplay, HotDeals midlet, String title) {
		logoLabel =  new TitleLabel("");
		this.parentDisplay = parentDisplay;
		this.title = title;
		setScrollable(false);
		setLayout(new FormLayout(2));
		addCommandListener(this);
		getMenuStyle().setFont(Font.createSystemFont(0, 1, 8));
		getMenuStyle().setFgColor(0xffffff);
		getMenuStyle().setBackground(new Background(0x505050, 0x060606, false));
		backCommand = new Command("Back");
		addCommand(backCommand);
		
		// The logo resource is "HDLogo" when HotDeals.screenWidth is 320 or more, otherwise "HDLogo1".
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
		
		sendPanel = new Container(new FlowLayout());

		// When HotDeals.screenWidth is above 240 and below 320, neither branch runs, so the send bar gets
		// neither the "Redbar" background nor height 35.
		if (HotDeals.screenWidth >= 320) {
			sendPanel.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Redbar"), false);
			sendPanel.setPreferredHeight(35);
		} else if (HotDeals.screenWidth <= 240) {
			sendPanel.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Redbar"), false);
			sendPanel.setPreferredHeight(35);
		}
		sendPanel.setPreferredWidth(HotDeals.screenWidth);
		sendLabel = new TitleLabel("Send SMS Hot Deals");
		sendLabel.getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));
		sendLabel.getUnselectedStyle().setFgColor(0xffffff);
		sendLabel.setAlignment(4);
		sendPanel.addComponent("Center", sendLabel);
		
		addComponent(sendPanel);
		
		for (int i = 0; i < inputFields.length; i++) {
			fieldLabels[i] = new TitleLabel(fieldLabelTexts[i]);			
			fieldsPanel.addComponent( fieldLabels[i]);
			
			inputFields[i] = new TextField("");
			inputFields[i].getUnselectedStyle().setPadding(10, 10, 10, 10);
			inputFields[i].getSelectedStyle().setPadding(10, 10, 10, 10);
			inputFields[i].getPressedStyle().setPadding(10, 10, 10, 10);
			
			inputFields[i].getPressedStyle().setBorder(Border.createRoundBorder(10,10,0));
			inputFields[i].getUnselectedStyle().setBorder(Border.createRoundBorder(10,10,0));
			inputFields[i].getSelectedStyle().setBorder(Border.createRoundBorder(10,10,0));
			
			// Field 0 is prefilled, made non-editable and non-focusable, and given the same grey
			// background in all three styles so it reads as fixed text; its value is still sent as
			// the phone number.
			if( i == 0){
			inputFields[i].setText("9144444444");
			inputFields[i].setEditable(false);
			inputFields[i].setFocusable(false);
			inputFields[i].getUnselectedStyle().setBgColor(0xf2eeee);
			inputFields[i].getSelectedStyle().setBgColor(0xf2eeee);
			inputFields[i].getPressedStyle().setBgColor(0xf2eeee);
						
			}
			inputFields[i].setPreferredWidth(HotDeals.screenWidth);
			
			fieldsPanel.addComponent( inputFields[i]);
		}		
		sendButton = new ActionButton("SendSms", (byte) 0);
		buttonPanel = new Container(new FormLayout(1));
		buttonPanel.addComponent(sendButton);
		
		fieldsPanel.addComponent( buttonPanel);
		sendButton.addActionListener(this);
		
		addComponent(fieldsPanel);
		
		show();
	
	}
	public final void onCommand(CommandEvent event) {
		// Both checks are separate ifs; after Back shows the parent, the send check still runs but
		// cannot match the same source.
		if (event.getSource().equals(backCommand)) {
			parentDisplay.show();	
		}	
		if (event.getSource().equals(sendButton)) {
			
			// Each field value goes through escapeXml before insertion, so characters such as & or
			// < cannot end the strphoneNo or strMessage element early.
			String request =  "<?xml version=\"1.0\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:HotDealsService=\"Hotdeals\"><soap:Body><SendSms xmlns=\"Hotdeals\"><strphoneNo>"+escapeXml(inputFields[0].getText())+"</strphoneNo><strMessage>"+escapeXml(inputFields[1].getText())+"</strMessage></SendSms></soap:Body></soap:Envelope>" ; 
			String response = AppUtils.sendSmsRequest("http://203.0.113.10/hotdealswebservice/hotdealsservice.asmx?op=SendSms", request);

			int responseStart = response.indexOf("<SendSmsResponse>") + 15;

			int responseEnd = response.indexOf("</SendSmsResponse>");

			String responseText = "";

			if (responseStart != -1 && responseEnd != -1) {	
				responseText = response.substring(responseStart, responseEnd);
			} 
			// Adding 15, the length of "<SendSmsResult>", points resultStart at the first
			// character after the tag: a tag found at 200 gives 215. A missing tag makes indexOf
			// return -1 and resultStart 14, which the >= 15 test rejects.
			int resultStart = response.indexOf("<SendSmsResult>") + 15;

			int resultEnd = response.indexOf("</SendSmsResult>");

			String resultText = "";

			if (resultStart >= 15 && resultEnd != -1) {	
				resultText = response.substring(resultStart, resultEnd);
			} 
			// If either result tag is absent, resultText stays "" and an empty notice is shown.
			AppUtils.showNotice(resultText.trim());
			// Only the message field is cleared; the fixed phone number stays for the next send.
			inputFields[1].setText("");
		
		}
		
	}

	// escapes characters that would otherwise break the SOAP envelope
	private static String escapeXml(String text) {
		if (text == null) {
			return null;
		}
		// A null input is returned as null and an empty input gives "". Any other character is
		// copied unchanged, so "a<b" becomes "a&lt;b".
		StringBuffer escaped = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Each input character is handled once, so text already holding "&amp;" is escaped
			// again to "&amp;amp;".
			if (c == '&') {
				escaped.append("&amp;");
			} else if (c == '<') {
				escaped.append("&lt;");
			} else if (c == '>') {
				escaped.append("&gt;");
			} else if (c == '"') {
				escaped.append("&quot;");
			} else if (c == '\'') {
				escaped.append("&apos;");
			} else {
				escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
