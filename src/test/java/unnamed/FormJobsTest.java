/*
 * Drives three menu forms in one app run: About Us, Subscribe and Upload a Deal. For each form it
 * checks every validation notice in order and the exact request the form sends. The other tests
 * call the AppUtils helpers directly: email checks, URL encoding, splitting and replacing. Notices
 * are waited for by their text and then disposed. Form fields are reached through fields, which
 * collects TextFields depth-first in tree order, so the array indexes follow the form layout.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;

import org.junit.Test;

/** In one app run (About Us, Subscribe, Upload a Deal), then the AppUtils rules they rest on. */
public class FormJobsTest {
    /**
     * The five cities in the order the popups list them. pickCity compares a reopened popup
     * against this list.
     */
    private static final Vector ALL = new Vector(Arrays.asList("Mumbai", "Delhi", "Bangalore", "Pune", "Navi Mumbai"));

    @Test
    public void messageSubscribeAndUploadFromTheMenu() throws Exception {
        AppDriver.start(true, null);
        AppDriver.pressRow(AppDriver.find(AppDriver.waitForDialog("Select City"), ItemList.class, null), 0);
        HomeScreen home = AppDriver.waitForScreen(HomeScreen.class);
        AppDriver.waitFor("Mumbai's deals", () -> AppDriver.describe(home).contains("Bowling: third game free"));

        // About Us sends the typed message to the preset number, shows the answer, clears the message.
        AppDriver.command("About Us");
        SmsForm sms = AppDriver.waitForScreen(SmsForm.class);
        TextField[] f = fields(sms);
        // The first field already holds the preset number, so only the message field is typed.
        assertEquals("9144444444", f[0].getText());
        AppDriver.type(f[1], "Tom & Jerry <3");
        AppDriver.press(AppDriver.findIcon(sms, "Send"));
        notice("SUCCESS");
        // Both XML special characters in the message are escaped in the request body: & becomes
        // &amp; and < becomes &lt;.
        assertTrue(logged("<strphoneNo>9144444444</strphoneNo><strMessage>Tom &amp; Jerry &lt;3</strMessage>"));
        // After a successful send the message field is emptied on the form.
        AppDriver.waitFor("the message cleared", () -> f[1].getText().isEmpty());
        AppDriver.command("Back");
        AppDriver.waitForScreen(HomeScreen.class);

        // Subscribe: email notices, the city popup (filter, Cancel restores, pick), the request, home.
        AppDriver.command("Subscribe");
        CityListForm sub = AppDriver.waitForScreen(CityListForm.class);
        Button subscribe = AppDriver.findIcon(sub, "Subscribe");
        AppDriver.press(subscribe);
        // An empty email gets its own notice before the format check runs.
        notice("Please Enter Your Email Id");
        TextField email = fields(sub)[0];
        AppDriver.type(email, "a.b.example.com");
        AppDriver.press(subscribe);
        notice("Please enter a valid email address");
        pickCity(sub, "Mumbai", "Delhi");
        AppDriver.type(email, "a.b+deals@example.com");
        AppDriver.press(subscribe);
        notice("Thank you, a.b+deals@example.com is subscribed to deals in Delhi");
        // In the query, every character of the email other than letters and digits becomes % plus
        // lowercase hex. So '.' becomes %2e, '+' becomes %2b and '@' becomes %40, as urlEncode
        // does below.
        assertTrue(logged("/rest/subscribe?key=YOUR_API_KEY&email=a%2eb%2bdeals%40example%2ecom&cities=Delhi"));
        AppDriver.waitForScreen(HomeScreen.class);

        // Upload a Deal.
        AppDriver.command("Upload a Deal");
        UploadForm up = AppDriver.waitForScreen(UploadForm.class);
        Button start = AppDriver.find(up, Button.class, "Set Start Date");
        Button end = AppDriver.find(up, Button.class, "Set End Date");
        assertNotNull("the date buttons are on the form", start);
        assertNotNull(end);
        Button upload = AppDriver.findIcon(up, "Upload");
        TextField[] u = fields(up);
        String[] values = {"Acme Foods", "Ravi Kumar", "ravi@acme.example", "9876543210", "12 Hill Road"};
        String[] notices = {"Company Name", "Contact Person Name", "Email Address", "Contact Number", "Address"};
        // Each press of Upload names the first empty field. Filling the fields one by one
        // therefore walks through the five notices in field order.
        for (int i = 0; i < values.length; i++) {
            AppDriver.press(upload);
            notice("Please Enter Your " + notices[i]);
            AppDriver.type(u[i], values[i]);
        }
        // "ravi@acme" fails the form's email check.
        AppDriver.type(u[2], "ravi@acme");
        AppDriver.press(upload);
        notice("Please Enter Valid Email Address");
        AppDriver.type(u[2], values[2]);
        // An 11-digit number is refused. The 10-digit value typed next passes.
        AppDriver.type(u[3], "98765432101");
        AppDriver.press(upload);
        notice("Please Enter Valid Phone Number");
        AppDriver.type(u[3], values[3]);

        pickCity(up, "Mumbai", "Delhi");
        // Dates are shown as dd/MM/yyyy, so 31 December 2013 is shown as 31/12/2013.
        pickDate(end, 2013, Calendar.DECEMBER, 31);
        AppDriver.waitFor("the end date shown", () -> end.getText().equals("31/12/2013"));
        // The start date, once in each month: the month mapping.
        for (int m = 0; m < 12; m++) {
            pickDate(start, 2014, m, 5);
            // Calendar months count from 0. So m = 0 expects "05/01/2014" and m = 9 expects
            // "05/10/2014", without the extra zero.
            String want = "05/" + (m < 9 ? "0" : "") + (m + 1) + "/2014";
            AppDriver.waitFor("the start date " + want, () -> start.getText().equals(want));
        }

        // Clear empties every text field and puts both date buttons back to their labels, as the
        // next checks require.
        AppDriver.press(AppDriver.findIcon(up, "Clear"));
        AppDriver.waitFor("the fields cleared", () -> Arrays.stream(u).allMatch(t -> t.getText().isEmpty()));
        assertEquals("Set Start Date", start.getText());
        assertEquals("Set End Date", end.getText());

        for (int i = 0; i < values.length; i++) {
            AppDriver.type(u[i], values[i]);
        }
        AppDriver.press(upload);
        notice("Thank you, we will get back to you shortly.");
        // The query lists the fields in its own order, not the form's, with spaces as %20 and the
        // city last.
        assertTrue(logged("/rest/upload?key=YOUR_API_KEY&company=Acme%20Foods&address=12%20Hill%20Road"
                + "&email=ravi%40acme%2eexample&contactNumber=9876543210&contactPerson=Ravi%20Kumar&city=Delhi"));
        AppDriver.waitForScreen(HomeScreen.class);

        // An answer other than "success" is shown as it is: an email the app lets pass, the server not.
        AppDriver.command("Upload a Deal");
        // The menu command is expected to build a new form, so the wait rejects the form used
        // before.
        UploadForm again = AppDriver.waitFor("a new upload form", () -> AppDriver.current() instanceof UploadForm
                && AppDriver.current() != up ? (UploadForm) AppDriver.current() : null);
        TextField[] a = fields(again);
        for (int i = 0; i < values.length; i++) {
            AppDriver.type(a[i], i == 2 ? "ravi.k@acme" : values[i]);
        }
        AppDriver.press(AppDriver.findIcon(again, "Upload"));
        // The server's refusal text is shown unchanged as the notice, and the app then goes back
        // to home.
        notice("Invalid email address: ravi.k@acme");
        AppDriver.waitForScreen(HomeScreen.class);
    }

    /** The city popup of a form: a filter, Cancel restoring the list, then the city picked by filter. */
    private static void pickCity(AppScreen form, String shown, String city) throws Exception {
        // The city button is found by its current label, shown.
        Dialog popup = openCityPopup(form, shown);
        ItemList list = AppDriver.find(popup, ItemList.class, null);
        // The filter is typed and then cancelled. Reopening the popup must show the full list,
        // which proves that Cancel restored it.
        AppDriver.type(AppDriver.find(popup, TextField.class, null), "navi m");
        AppDriver.waitFor("Navi Mumbai alone", () -> AppDriver.rows(list).equals(Arrays.asList("Navi Mumbai")));
        AppDriver.command("Cancel");
        AppDriver.waitFor("the form again", () -> AppDriver.current() == form);
        popup = openCityPopup(form, shown);
        ItemList again = AppDriver.find(popup, ItemList.class, null);
        assertEquals("Cancel restored the list", ALL, AppDriver.rows(again));
        // The first two letters of the city, upper-cased, are typed ("DE" for Delhi), so the pick
        // also relies on case-insensitive matching leaving one row.
        AppDriver.type(AppDriver.find(popup, TextField.class, null), city.substring(0, 2).toUpperCase());
        AppDriver.waitFor(city + " alone", () -> AppDriver.rows(again).equals(Arrays.asList(city)));
        AppDriver.pressRow(again, 0);
        AppDriver.waitFor("the form again", () -> AppDriver.current() == form);
        // After a pick, the form's city button carries the picked city as its label.
        assertNotNull(AppDriver.find(form, Button.class, city));
    }

    private static Dialog openCityPopup(AppScreen form, String shown) throws Exception {
        AppDriver.press(AppDriver.find(form, Button.class, shown));
        // The popup is recognised as a Dialog that holds an ItemList, whatever its title.
        return AppDriver.waitFor("the city popup", () -> AppDriver.current() instanceof Dialog
                && AppDriver.find(AppDriver.current(), ItemList.class, null) != null ? (Dialog) AppDriver.current() : null);
    }

    private static void pickDate(Button button, int year, int month, int day) throws Exception {
        AppDriver.press(button);
        DatePicker picker = AppDriver.waitFor("the date popup",
                () -> AppDriver.current() instanceof Dialog ? AppDriver.find(AppDriver.current(), DatePicker.class, null) : null);
        Calendar c = Calendar.getInstance();
        // clear() resets every calendar field first, so only the year, month, day and 12:00 set
        // next remain in the date.
        c.clear();
        c.set(year, month, day, 12, 0);
        // pick runs on the toolkit's event thread, like every other action the driver performs.
        KeyHandler.getInstance().callSerially(() -> picker.pick(c.getTime()));
        AppDriver.waitFor("the date popup closed", () -> !(AppDriver.current() instanceof Dialog));
    }

    /** Waits for a notice and closes it as its timeout would. */
    private static void notice(String text) throws Exception {
        Dialog d = AppDriver.waitForDialog(text);
        // dispose closes the notice at once. The next wait makes sure it is no longer current
        // before the test goes on.
        d.dispose();
        AppDriver.waitFor("the notice closed", () -> AppDriver.current() != d);
    }

    private static boolean logged(String part) {
        return AppDriver.server.requests().stream().anyMatch(r -> r.contains(part));
    }

    /** The text fields of the tree, in order. */
    private static TextField[] fields(Component root) {
        Vector out = new Vector();
        collect(root, out);
        // Passing a TextField array to toArray yields a TextField[]. The cast is needed only
        // because the Vector is raw.
        return (TextField[]) out.toArray(new TextField[0]);
    }

    private static void collect(Component c, Vector out) {
        if (c instanceof TextField) {
            out.addElement(c);
        }
        if (c instanceof Container) {
            for (Object child : ((Container) c).children.toArray()) {
                collect((Component) child, out);
            }
        }
    }

    @Test
    public void emailValidation() {
        for (String ok : new String[] {"a@b.co", " a.b@c.d.org ", "x_y-z@mail.example"}) {
            assertTrue(ok, AppUtils.isValidEmail(ok));
        }
        // Rejected cases: an empty or blank string, a missing or doubled @, a dot at either end of
        // the local part, a dot at either end of the domain, two dots in a row, a one-letter last
        // domain part and a domain with no dot.
        for (String bad : new String[] {"", "   ", "ab.com", "@b.com", "a@", "a..b@c.com", ".a@b.com", "a.@b.com",
                "a@.b.com", "a@b@c.com", "a@b.c", "a@bcom", "a@b.com."}) {
            assertFalse(bad, AppUtils.isValidEmail(bad));
        }
    }

    @Test
    public void urlEncoding() {
        // Only letters and digits pass through. Every other character, including '-', '_', '.' and
        // '~', becomes %-escaped.
        assertEquals("Ab9%20%2d%5f%2e%7e%40%26%3d", AppUtils.urlEncode("Ab9 -_.~@&="));
        assertEquals("%09%0a%e9%20ac", AppUtils.urlEncode("\t\n\u00e9\u20ac"));
        assertEquals("", AppUtils.urlEncode(""));
        // null in gives null out, while an empty string gives an empty string.
        assertNull(AppUtils.urlEncode(null));
    }

    @Test
    public void splitAndReplaceAll() {
        // Empty pieces between separators are kept, and a trailing separator adds one empty last
        // piece. An empty input gives one empty piece.
        assertArrayEquals(new String[] {"a", "", "b"}, AppUtils.split("a,,b", ","));
        assertArrayEquals(new String[] {"a", ""}, AppUtils.split("a::", "::"));
        assertArrayEquals(new String[] {""}, AppUtils.split("", ","));
        assertArrayEquals(new String[] {"Tue", "Mar", "05", "12:00:00", "IST", "2013"},
                AppUtils.split("Tue Mar 05 12:00:00 IST 2013", " "));
        // replaceAll scans left to right without overlap: in "aaa" the first two a's become b and
        // the last a stays, giving "ba". The pattern is taken literally, so "." matches only dots.
        assertEquals("ba", AppUtils.replaceAll("aaa", "aa", "b"));
        assertEquals("abc", AppUtils.replaceAll("a.b.c", ".", ""));
        assertEquals("x&amp;y&amp;", AppUtils.replaceAll("x&y&", "&", "&amp;"));
        assertEquals("none", AppUtils.replaceAll("none", "z", "y"));
    }
}
