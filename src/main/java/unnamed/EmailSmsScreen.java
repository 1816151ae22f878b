/*
 * Lets the user send a deal's text and voucher code by SMS through a SOAP web service, then expire
 * the voucher and return to the calling screen. The constructor builds the whole form (logo and
 * city header, a red "Send Email/SMS" bar, then the input row) and shows it, so creating the
 * object is what opens the screen. Presses of Back and the send button arrive in onCommand, which
 * checks the number, hands the request to AppUtils, reports the service's answer as a notice,
 * calls expireVoucher and then shows the parent screen again.
 */
package unnamed;

import in.hotdeals.midlet.HotDeals;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class EmailSmsScreen extends AppScreen implements ActionListener {
    private HotDeals app;
    private AppScreen parentScreen;
    private String city;
    /**
     * Deal description passed in as descr; it becomes the SMS message, XML-escaped, with the
     * voucher code appended on its own line.
     */
    private String offerText;
    private Command backCommand;
    private Container headerPanel;
    private Container sendPanel;
    private TitleLabel titleLabel;
    private TitleLabel sendLabel;
    private Container contentPanel = new Container(new FormLayout(2));
    /**
     * Parallel arrays indexed like hints: slot 0 belongs to the email entry and slot 1 to the
     * mobile number.
     */
    private Container[] rowPanels = new Container[2];
    private TextField[] inputFields = new TextField[2];
    private ActionButton[] sendButtons = new ActionButton[2];
    private TitleLabel[] inputLabels = new TitleLabel[2];
    private String[] hints = new String[]{"Enter Your Email", "Enter Your Mobile No"};
    private String emailAddress;
    /**
     * The voucher code goes into the SMS text, while voucherId is used as the path segment of the
     * expireVoucher request.
     */
    private String voucherCode;
    private String voucherId;
    private TitleLabel logoLabel = new TitleLabel("");

    public EmailSmsScreen(AppScreen parentScreen, HotDeals app, String descr, String city, String code, String id) {
        this.app = app;
        this.parentScreen = parentScreen;
        this.city = city;
        this.offerText = descr;
        this.voucherCode = code;
        this.voucherId = id;
        setScrollable(false);
        setLayout(new FormLayout(2));
        addCommandListener(this);
        getMenuStyle().setFont(Font.createSystemFont(0, 1, 8));
        getMenuStyle().setFgColor(0xffffff);
        getMenuStyle().setBackground(new Background(0x505050, 0x060606, false));
        this.backCommand = new Command("Back");
        addCommand(this.backCommand);
        // Screens 320 pixels wide or more get the HDLogo image, narrower ones get HDLogo1.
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
        this.sendPanel = new Container(new FlowLayout());
        // The red bar image and 35-pixel height are applied only at widths of 320 and up or 240
        // and down; a 280-pixel screen, for example, gets neither and keeps the container's
        // default look, though its preferred width is still set below.
        if (HotDeals.screenWidth >= 320) {
            this.sendPanel.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Redbar"), false);
            this.sendPanel.setPreferredHeight(35);
        } else if (HotDeals.screenWidth <= 240) {
            this.sendPanel.getUnselectedStyle().setBgImage(ResourceLoader.getImage("Redbar"), false);
            this.sendPanel.setPreferredHeight(35);
        }
        this.sendPanel.setPreferredWidth(HotDeals.screenWidth);
        this.sendLabel = new TitleLabel("Send Email/SMS");
        this.sendLabel.getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));
        this.sendLabel.getUnselectedStyle().setFgColor(0xffffff);
        this.sendLabel.setAlignment(4);
        this.sendPanel.addComponent("Center", this.sendLabel);
        addComponent(this.sendPanel);
        this.contentPanel.setFocusable(true);
        // Only the SMS row (index 1) is built; the email row stays empty
        for (int i = 1; i < this.rowPanels.length; i++) {
            this.inputLabels[i] = new TitleLabel(this.hints[i]);
            this.contentPanel.addComponent(this.inputLabels[i]);
            this.inputFields[i] = new TextField("");
            this.inputFields[i].setAlignment(3);
            this.inputFields[i].getUnselectedStyle().setPadding(10, 10, 10, 10);
            this.inputFields[i].getSelectedStyle().setPadding(10, 10, 10, 10);
            this.inputFields[i].getPressedStyle().setPadding(10, 10, 10, 10);
            this.inputFields[i].getPressedStyle().setBorder(Border.createRoundBorder(10, 10, 0));
            this.inputFields[i].getUnselectedStyle().setBorder(Border.createRoundBorder(10, 10, 0));
            this.inputFields[i].getSelectedStyle().setBorder(Border.createRoundBorder(10, 10, 0));
            this.inputFields[i].setPreferredWidth(HotDeals.screenWidth);
            this.contentPanel.addComponent(this.inputFields[i]);
            this.sendButtons[i] = new ActionButton("SendSms", (byte) 0);
            this.rowPanels[i] = new Container(new FormLayout(1));
            this.rowPanels[i].addComponent(this.sendButtons[i]);
            this.contentPanel.addComponent(this.rowPanels[i]);
            // Registering this screen as the listener is what routes send presses back to
            // onCommand.
            this.sendButtons[i].addActionListener(this);
        }
        addComponent(this.contentPanel);
        // Showing from the constructor means callers need no separate show call after creating the
        // screen.
        show();
    }

    /**
     * The Back check and the send checks are separate ifs, so a Back event shows the parent and
     * then simply matches none of the later comparisons.
     */
    public final void onCommand(CommandEvent e) {
        if (e.getSource().equals(this.backCommand)) {
            this.parentScreen.show();
        }
        if (e.getSource().equals(this.sendButtons[0])) {
            this.emailAddress = this.inputFields[0].getText();
            if (this.emailAddress.equals("")) {
                AppUtils.showNotice("please enter email");
            } else if (AppUtils.isValidEmail(this.emailAddress)) {
                String subject = "Hot Deals app for your NokiaS40 device";
                try {
                    this.app.platformRequest(new StringBuffer("mailto:").append(this.emailAddress).append("?subject=").append(AppUtils.urlEncode(subject)).append("&body=").append(AppUtils.urlEncode(this.offerText)).toString());
                } catch (ConnectionNotFoundException cnfe) {
                    AppUtils.showNotice("Email Functionality not done");
                    cnfe.printStackTrace();
                }
            } else {
                AppUtils.showNotice("Please enter a valid email");
            }
        } else if (e.getSource().equals(this.sendButtons[1])) {
            String number = this.inputFields[1].getText();
            if (number.equals("")) {
                AppUtils.showNotice("please enter phone number");
            } else if (number.length() == 0 || number.length() <= 10) {
                // Builds a SOAP 1.2 envelope for the SendSms operation, with the number, offer
                // text and voucher code escaped, and passes it with the service address to
                // AppUtils.sendSmsRequest; the returned string is parsed as plain text below.
                String response = AppUtils.sendSmsRequest("http://203.0.113.10/webservice/service.asmx?op=SendSms", new StringBuffer("<?xml version=\"1.0\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:HotDealsService=\"Hotdeals\"><soap:Body><SendSms xmlns=\"Hotdeals\"><strphoneNo>").append(escapeXml(this.inputFields[1].getText())).append("</strphoneNo><strMessage>").append(escapeXml(this.offerText)).append("\n").append("VoucherCode: ").append(escapeXml(this.voucherCode)).append("</strMessage></SendSms></soap:Body></soap:Envelope>").toString());
                System.out.println(new StringBuffer("versionCntrl---->>>").append(response).toString());
                int responseStart = response.indexOf("<SendSmsResponse>") + 15;
                int responseEnd = response.indexOf("</SendSmsResponse>");
                String responseText = "";
                if (responseStart != -1 && responseEnd != -1) {
                    responseText = response.substring(responseStart, responseEnd);
                }
                // indexOf gives -1 for a missing tag, and -1 plus 15 (the length of
                // "<SendSmsResult>") is 14, so the >= 15 test means the opening tag was found and
                // the substring starts right after it. If either tag is absent, result stays
                // empty.
                int resultStart = response.indexOf("<SendSmsResult>") + 15;
                int resultEnd = response.indexOf("</SendSmsResult>");
                String result = "";
                if (resultStart >= 15 && resultEnd != -1) {
                    result = response.substring(resultStart, resultEnd);
                }
                // Trimming first lets " success " still match the case-insensitive check; any
                // other text, including an empty string, is shown to the user as the notice.
                result = result.trim();
                System.out.println(new StringBuffer("SMS----").append(result).toString());
                if (result.equalsIgnoreCase("SUCCESS")) {
                    AppUtils.showNotice("SMS sent successfully");
                } else {
                    AppUtils.showNotice(result);
                }
                // Clearing the field, expiring the voucher and returning to the parent happen
                // after every valid-length attempt, whatever the service replied.
                this.inputFields[1].setText("");
                expireVoucher();
                this.parentScreen.show();
            } else {
                AppUtils.showNotice("Please enter a valid phone number");
            }
        }
    }

    // Escapes XML special characters of text placed inside the SOAP body
    private static String escapeXml(String text) {
        // A null input comes back as null rather than as an empty string.
        if (text == null) {
            return null;
        }
        StringBuffer escaped = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Each of the five XML special characters becomes its entity, so Tom's <b> turns into
            // Tom&apos;s &lt;b&gt;; every other character is copied unchanged.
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
     * Opens an HttpConnection to the expire endpoint with voucherId in the path and reads the
     * status code. Only a 200 reply has its body read, and that body is only logged; other codes
     * are just logged, and I/O errors are printed and swallowed, so the SMS flow in onCommand
     * always continues. The finally block closes the connection whenever it was opened.
     */
    private void expireVoucher() {
        HttpConnection httpConnection = null;
        String url = new StringBuffer("http://content.example/rest/expireVoucher/").append(this.voucherId).append("?key=YOUR_API_KEY").toString();
        try {
            httpConnection = (HttpConnection) Connector.open(url);
            int responseCode = httpConnection.getResponseCode();
            System.out.println(new StringBuffer("STATUS...").append(responseCode).toString());
            switch (responseCode) {
                case HttpConnection.HTTP_OK:
                    InputStream inputStream = httpConnection.openInputStream();
                    byte[] data = new byte[10000];
                    int bytesRead = 0;
                    StringBuffer buffer = new StringBuffer();
                    while (-1 != (bytesRead = inputStream.read(data))) {
                        System.out.println("Reading and appending InputStream...");
                        // Each chunk of up to 10000 bytes is decoded with the platform default
                        // encoding before being appended.
                        buffer.append(new String(data, 0, bytesRead));
                    }
                    inputStream.close();
                    System.out.println(new StringBuffer("result------------->>").append(buffer.toString()).toString());
                    break;
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            if (httpConnection != null) {
                try {
                    httpConnection.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
    }
}
