/*
 * Static helpers: blocking HTTP calls that return the response body as a String, styled popup
 * dialogs, and string utilities for URL encoding, replacement, splitting and email checks.
 * httpGet, sendSmsRequest and postHotDealsRequest follow one pattern: open the connection,
 * optionally write an XML body, read the body only for status 200, and close everything in
 * finally, returning "" in every other case. The popups differ in timeout, margins and, for
 * showAlert, an Ok command, and size their first two offsets from KeyHandler's display width. Only
 * the loading popup is kept, in loadingDialog, which showLoading and LoadingThread both replace.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class AppUtils {
    
    /**
     * Holds the most recent loading popup built by showLoading or LoadingThread; null until one of
     * them runs, and nothing in this file clears it.
     */
    public static Dialog loadingDialog;
    
    static {
        Font.createSystemFont(0, 0, 8);
        Font.createSystemFont(0, 1, 8);
    }
    
    public AppUtils() {
        System.getProperty("com.nokia.mid.imei");
        KeyHandler.getInstance().getDisplayWidth();
        KeyHandler.getInstance().getDisplayHeight();
    }
    
    /**
     * Sends a GET and blocks until the body is read. Only status 200 yields a body; any other
     * status, a ConnectionNotFoundException or another IOException gives "", and the finally block
     * closes the stream and connection either way.
     */
    public static String httpGet(String url) {
        String response = "";
        HttpConnection conn = null;
        InputStream is = null;
        System.out.println("");
        try {
            System.out.println("URL..." + url + " " + System.currentTimeMillis());
            
            conn = (HttpConnection) Connector.open(url);
            // getResponseCode sends the request and waits for the status line, so a slow network
            // blocks the caller here.
            int status = conn.getResponseCode();
            System.out.println("STATUS..." + status);
            
            switch (status) {
                case HttpConnection.HTTP_OK: {
                    // Get Input Stream and read
                    is = conn.openInputStream();
                    // The buffer only sets the chunk size; reading repeats until read returns -1,
                    // so bodies longer than 10000 bytes are still read in full. Each chunk becomes
                    // a String with the platform default encoding.
                    byte data[] = new byte[10000];
                    int len = 0;
                    StringBuffer raw = new StringBuffer();
                    while (-1 != (len = is.read(data))) {
                        System.out.println("Reading and appending InputStream...");
                        raw.append(new String(data, 0, len));
                    }
                    String body = raw.toString();
                    System.out.println("response..." + body);
                    response = body;
                }
                break;

                default:
                    break;
            }
        } catch (ConnectionNotFoundException e) {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (IOException ioe) {
            }
        } catch (IOException ioe) {
            // response stays "" here, since it is only set after the whole body has been read.
            ioe.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (IOException ioe) {
            }
        }
        return response;
    }
    
    /**
     * Returns at once; LoadingThread builds and shows the same popup as showLoading but sets no
     * timeout.
     */
    public static void startLoading() {
        new LoadingThread().start();
    }
    
    /**
     * Replaces the shared AppUtils.loadingDialog, so later code reaches only the newest loading dialog.
     */
    public static void showLoading() {
        loadingDialog = new Dialog();
        loadingDialog.setScrollable(true);
        loadingDialog.setLayout(new FlowLayout());
        loadingDialog.getUnselectedStyle().setBgColor(0x2f2f2f);
        loadingDialog.getUnselectedStyle().setBorder(Border.createBevelBorder(0xdc2626, 0xab8989, 0xab8989, 0xdc2626));
        ContentForm contentForm = new ContentForm("   Please wait...");
        contentForm.getUnselectedStyle().setBgColor(0x2f2f2f);
        contentForm.getUnselectedStyle().setFgColor(0xffffff);
        contentForm.setIcon(ResourceLoader.getImage("loading"));
        loadingDialog.addComponent("Center", contentForm);
        // The popup closes on its own after this timeout; the copy built by LoadingThread has
        // none.
        loadingDialog.setTimeout(2000L);
        // If KeyHandler.getInstance().getDisplayWidth() returns 240, both offsets are 240 / 2 - 30 = 90.
        loadingDialog.showPopup((KeyHandler.getInstance().getDisplayWidth() / 2) - 30, (KeyHandler.getInstance().getDisplayWidth() / 2) - 30, 20, 20, true, true);
    }
    
    /**
     * Keeps ASCII letters and digits and writes every other char as % followed by
     * Integer.toHexString of its code, which is lower case. A char up to 0x0F gets a padding 0, so
     * a newline becomes %0a and a space %20; a char at 0x100 or above gives three or four hex
     * digits, e.g. 0x100 becomes %100. Each char is encoded on its own, not as UTF-8 bytes. null
     * gives null and "" gives "".
     */
    public static String urlEncode(String s) {
        if (s != null) {
            StringBuffer encoded = new StringBuffer();
            char c;
            int i = 0;
            try {
                // runs until charAt goes past the end of the string
                for (;;) {
                    c = s.charAt(i++);
                    if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || ((c >= 'a' && c <= 'z'))) {
                        encoded.append(c);
                    } else {
                        encoded.append("%");
                        if (c <= 0x0F) {
                            encoded.append("0");
                        }
                        encoded.append(Integer.toHexString(c));
                    }
                }
            } catch (Exception e) {
                // Catches the out-of-range exception from charAt that ends the loop, after which
                // the text built so far is returned.
                ;
            }
            return (encoded.toString());
        }
        return (null);
    }
    
    /**
     * Shows a read-only, non-focusable text block in a rounded popup with a timeout of 4000, the
     * longest of the timed popups here.
     */
    public static void showMessage(String message) {
        final Dialog dialog = new Dialog();
        dialog.setLayout(new FlowLayout());
        dialog.getUnselectedStyle().setBgColor(0xffffff);
        dialog.getUnselectedStyle().setBorder(Border.createRoundRectBorder(10, 10));
        dialog.setScrollable(false);
        TextArea lb = new TextArea(message);
        lb.setEditable(false);
        lb.setFocusable(false);
        lb.getUnselectedStyle().setFgColor(0xffffff);
        lb.getUnselectedStyle().setBackground(new Background(0x2f2f2f, 0x2f2f2f, false));
        lb.getUnselectedStyle().setFont(Font.createSystemFont(0, 1, 8));
        lb.getUnselectedStyle().setBorder(Border.createEmpty());
        lb.setAlignment(4);
        dialog.addComponent("Center", lb);
        dialog.setTimeout(4000L);

        // If KeyHandler.getInstance().getDisplayWidth() returns 240, both offsets are (240 - 140) / 2 = 50.
        dialog.showPopup(((KeyHandler.getInstance().getDisplayWidth() - 140) / 2), ((KeyHandler.getInstance().getDisplayWidth() - 140) / 2), 40, 40, true, true);
    }
    
    /**
     * Same popup as showMessage, with a timeout of 3000 and the first two offsets based on a width
     * of 90 instead of 140.
     */
    public static void showNotice(String message) {
        final Dialog dialog = new Dialog();
        dialog.setLayout(new FlowLayout());
        dialog.getUnselectedStyle().setBgColor(0xffffff);
        dialog.getUnselectedStyle().setBorder(Border.createRoundRectBorder(10, 10));
        dialog.setScrollable(false);
        TextArea lb = new TextArea(message);
        lb.setEditable(false);
        lb.setFocusable(false);

        lb.getUnselectedStyle().setFgColor(0xffffff);

        lb.getUnselectedStyle().setBackground(new Background(0x2f2f2f, 0x2f2f2f, false));
        lb.getUnselectedStyle().setFont(Font.createSystemFont(0, 1, 8));
        lb.getUnselectedStyle().setBorder(Border.createEmpty());
        lb.setAlignment(4);
        dialog.addComponent("Center", lb);

        dialog.setTimeout(3000L);
        
        // If KeyHandler.getInstance().getDisplayWidth() returns 240, both offsets are (240 - 90) /
        // 2 = 75.
        dialog.showPopup(((KeyHandler.getInstance().getDisplayWidth() - 90) / 2), ((KeyHandler.getInstance().getDisplayWidth() - 90) / 2), 35, 35, true, true);
    }
    
    /**
     * Unlike the other dialogs, this one has no timeout and carries an "Ok" command.
     */
    public static void showAlert(String message, HomeScreen homeScreen) {
        final Dialog dialog = new Dialog();
        // With no timeout set, the popup stays until a command ends it; pressing Ok is delivered
        // to homeScreen through addCommandListener.
        dialog.addCommand(new Command("Ok"));
        dialog.addCommandListener(homeScreen);
        dialog.setLayout(new FlowLayout());
        dialog.getUnselectedStyle().setBgColor(0xffffff);
        dialog.getUnselectedStyle().setBorder(Border.createRoundRectBorder(10, 10));
        dialog.setScrollable(false);
        TextArea lb = new TextArea(message);
        lb.setEditable(false);
        lb.setFocusable(false);
        lb.getUnselectedStyle().setFgColor(0xffffff);
        lb.getUnselectedStyle().setBackground(new Background(0x2f2f2f, 0x2f2f2f, false));
        lb.getUnselectedStyle().setFont(Font.createSystemFont(0, 1, 8));
        lb.getUnselectedStyle().setBorder(Border.createEmpty());
        lb.setAlignment(4);
        dialog.addComponent("Center", lb);
        // If getDisplayWidth() returns 240, both offsets are (240 - 90) / 2 - 10 = 65.
        dialog.showPopup(((KeyHandler.getInstance().getDisplayWidth() - 90) / 2) - 10, ((KeyHandler.getInstance().getDisplayWidth() - 90) / 2) - 10, 40, 40, true, true);
    }
    
    /**
     * Same as showNotice but with 25 instead of 35 for the last two offsets.
     */
    public static void showSmallNotice(String message) {
        final Dialog dialog = new Dialog();
        dialog.setLayout(new FlowLayout());
        dialog.getUnselectedStyle().setBgColor(0xffffff);
        dialog.getUnselectedStyle().setBorder(Border.createRoundRectBorder(10, 10));
        dialog.setScrollable(false);
        TextArea lb = new TextArea(message);
        lb.setEditable(false);
        lb.setFocusable(false);

        lb.getUnselectedStyle().setFgColor(0xffffff);
        
        lb.getUnselectedStyle().setBackground(new Background(0x2f2f2f, 0x2f2f2f, false));
        lb.getUnselectedStyle().setFont(Font.createSystemFont(0, 1, 8));
        lb.getUnselectedStyle().setBorder(Border.createEmpty());
        lb.setAlignment(4);
        dialog.addComponent("Center", lb);

        dialog.setTimeout(3000L);
        
        dialog.showPopup(((KeyHandler.getInstance().getDisplayWidth() - 90) / 2), ((KeyHandler.getInstance().getDisplayWidth() - 90) / 2), 25, 25, true, true);
    }
    
    /**
     * Same as showSmallNotice except that both width-based offsets are 12 smaller, e.g. 75 - 12 =
     * 63 on a 240-wide display.
     */
    public static void showIconNotice(String message) {
        final Dialog dialog = new Dialog();
        dialog.setLayout(new FlowLayout());
        dialog.getUnselectedStyle().setBgColor(0xffffff);
        dialog.getUnselectedStyle().setBorder(Border.createRoundRectBorder(10, 10));
        dialog.setScrollable(false);
        TextArea lb = new TextArea(message);
        lb.setEditable(false);
        lb.setFocusable(false);

        lb.getUnselectedStyle().setFgColor(0xffffff);
        
        lb.getUnselectedStyle().setBackground(new Background(0x2f2f2f, 0x2f2f2f, false));
        lb.getUnselectedStyle().setFont(Font.createSystemFont(0, 1, 8));
        lb.getUnselectedStyle().setBorder(Border.createEmpty());
        lb.setAlignment(4);
        dialog.addComponent("Center", lb);

        dialog.setTimeout(3000L);
        
        dialog.showPopup(((KeyHandler.getInstance().getDisplayWidth() - 90) / 2)-12, ((KeyHandler.getInstance().getDisplayWidth() - 90) / 2)-12, 25, 25, true, true);
    }
    
    /**
     * Replaces every non-overlapping match from left to right and never rescans inserted text.
     * Example: main "a--b", find "-", replace "+-" gives "a+-+-b". find must not be empty:
     * indexOf("", offset) returns offset, so offset would never advance.
     */
    public static String replaceAll(String main, String find, String replace) {
        int next, offset = 0;
        StringBuffer sb = new StringBuffer();
        while ((next = main.indexOf(find, offset)) >= 0) {
            sb.append(main.substring(offset, next));
            sb.append(replace);
            offset = next + find.length();
        }
        // Appends the tail after the last match, or the whole string when there was none.
        sb.append(main.substring(offset));
        
        return sb.toString();
    }
    
    /**
     * Splits on every occurrence of the delimiter, keeping empty fields, and returns at least one
     * element in every case. Example: "a,,b," with "," gives {"a", "", "b", ""}; a string with no
     * delimiter gives a one-element array holding it. As in replaceAll, an empty delimiter would
     * never let the loop end.
     */
    public static String[] split(String strString, String strDelimiter) {
        int iIndexOfDelimiter = 0;
        
        Vector values = new Vector();
        
        iIndexOfDelimiter = strString.indexOf(strDelimiter);
        while (iIndexOfDelimiter >= 0) {
            values.addElement(strString.substring(0, iIndexOfDelimiter));
            strString = strString.substring(iIndexOfDelimiter + strDelimiter.length());
            iIndexOfDelimiter = strString.indexOf(strDelimiter);
            
        }
        values.addElement(strString);
        // values holds at least one entry here, because the remainder is added after the loop.
        String parts[] = new String[values.size()];
        if (values.size() > 0) {
            for (int i = 0; i < values.size(); i++) {
                parts[i] = (String) values.elementAt(i);
            }
        }
        return parts;
    }
    
    public static boolean isValidEmail(String email) {
        email = email.trim();
        String reversed = new StringBuffer(email).reverse().toString();
        if (email == null || email.length() == 0 || email.indexOf("@") == -1) {
            return false;
        }
        int length = email.length();
        int atIndex = email.indexOf("@");
        // position of the last '.' counted from the end of the address
        int lastDotIndex = reversed.indexOf(".");
        String localPart = email.substring(0, atIndex);
        String domain = email.substring(atIndex + 1, length);
        if (localPart.length() == 0 || domain.length() == 0) {
            return false;
        }
        for (int i = 0; i < email.length() - 1; i++) {
            char current = email.charAt(i);
            char next = email.charAt(i + 1);
            if (current == '.' && next == '.') {
                return false;
            }
        }
        // Both charAt calls are in range, because localPart and domain were checked to be non-empty.
        if (email.charAt(atIndex - 1) == '.' || email.charAt(0) == '.' || email.charAt(atIndex + 1) == '.') {
            return false;
        }
        if (domain.indexOf("@") != -1) {
            return false;
        }
        // lastDotIndex is -1 when there is no dot, and 0 or 1 when fewer than two chars follow the
        // last one.
        if (lastDotIndex < 2) {
            return false;
        }
        return true;
    }
    
    /**
     * POSTs xmlData as text/xml with SOAPAction Hotdeals/SendSms and returns the body only for
     * status 200. Any Exception, including one from a null xmlData at getBytes, gives "".
     */
    public static String sendSmsRequest( String reducedXMLUrl,String xmlData) {
        String response = "";
        HttpConnection conn = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            System.out.println("reducedXMLUrl URL...-------------->>>" + reducedXMLUrl );
            conn = (HttpConnection) Connector.open(reducedXMLUrl);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "text/xml");
            // Content-Length and the bytes written both come from getBytes() in the platform
            // default encoding, so the two agree.
            conn.setRequestProperty("Content-Length", String.valueOf(xmlData.getBytes().length));
            conn.setRequestProperty("SOAPAction", "Hotdeals/SendSms");
            System.out.println("check point-------- String env ------->>>>>>" + xmlData);         
            /* now getting the output stream */
            os = conn.openOutputStream();
            System.out.println("check point 1.1.17.15");
            /* write to the output stream */
            os.write(xmlData.getBytes());
            System.out.println("check point 1.1.17.16");
            // Headers are set before openOutputStream and the body is written before this call,
            // which completes the request and reads the status.
            int status = conn.getResponseCode();
            System.out.println("STATUS..." + status);
            
            switch (status) {
                case HttpConnection.HTTP_OK: {
                    // Get Input Stream and read
                    is = conn.openInputStream();
                    byte data[] = new byte[10000];
                    int len = 0;
                    StringBuffer raw = new StringBuffer();
                    while (-1 != (len = is.read(data))) {
                        System.out.println("Reading and appending InputStream...");
                        raw.append(new String(data, 0, len));
                    }
                    response = raw.toString();
                }
                break;
                
                default:
                    break;
            }
        } catch (Exception ce) {
            // any failure gives ""; the finally block closes what was opened
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (IOException ioe) {
            }
        }
        return response;
    }
    
    /**
     * Same exchange as sendSmsRequest, differing only in the SOAPAction value and in logging the
     * body before returning it.
     */
    public static String postHotDealsRequest( String reducedXMLUrl,String xmlData ) {
        
        String response = "";
        HttpConnection conn = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            System.out.println("reducedXMLUrl URL...-------------->>>" + reducedXMLUrl);
            conn = (HttpConnection) Connector.open(reducedXMLUrl);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "text/xml");
            conn.setRequestProperty("Content-Length", String.valueOf(xmlData.getBytes().length));
            conn.setRequestProperty("SOAPAction", "Hotdeals/GetHotDealsData");
 
            System.out.println("check point-------- String env ------->>>>>>" + xmlData);

            /* now getting the output stream */
            os = conn.openOutputStream();
            System.out.println("check point 1.1.17.15");
            /* write to the output stream */
            os.write(xmlData.getBytes());
            System.out.println("check point 1.1.17.16");
            int status = conn.getResponseCode();
            System.out.println("STATUS..." + status);
            
            switch (status) {
                case HttpConnection.HTTP_OK: {
                    // Get Input Stream and read
                    is = conn.openInputStream();
                    byte data[] = new byte[10000];
                    int len = 0;
                    StringBuffer raw = new StringBuffer();
                    while (-1 != (len = is.read(data))) {
                        System.out.println("Reading and appending InputStream...");
                        raw.append(new String(data, 0, len));
                    }
                    String body = raw.toString();
                    System.out.println("result--------->>" + body);
                    response = body;
                }
                break;
                
                default:
                    break;
            }
        } catch (Exception ce) {
            // any failure gives ""; the finally block closes what was opened
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (IOException ioe) {
            }
        }
        return response;
    }
}
