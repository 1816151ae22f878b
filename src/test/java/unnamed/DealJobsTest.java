/*
 * Picks Mumbai, opens the bowling deal from the featured list and walks its detail screen: the
 * description tab, the location tab, the map dialog and the empty reviews. It then opens the SMS
 * voucher screen and goes through its phone-number checks. Requests are checked through logged,
 * which searches every request the replacement server recorded for a fragment.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** From the home list: a deal's tabs, map and reviews, then its voucher sent by SMS. */
public class DealJobsTest {
    @Test
    public void dealDetailsThenSendItsVoucherBySms() throws Exception {
        AppDriver.start(true, null);
        AppDriver.pressRow(AppDriver.find(AppDriver.waitForDialog("Select City"), ItemList.class, null), 0);
        HomeScreen home = AppDriver.waitForScreen(HomeScreen.class);
        ItemList list = AppDriver.waitFor("Mumbai's featured deals", () -> {
            ItemList l = AppDriver.find(home, ItemList.class, null);
            return l != null && AppDriver.rows(l).contains("Bowling: third game free") ? l : null;
        });
        // The row is located by its title, so the test does not rely on where the deal falls in
        // the page.
        AppDriver.pressRow(list, AppDriver.rows(list).indexOf("Bowling: third game free"));
        DealDetailScreen deal = AppDriver.waitForScreen(DealDetailScreen.class);
        String shown = AppDriver.describe(deal);
        assertTrue(shown, shown.contains("Play two games of bowling, the third is free.\nCompany: Strike Zone\nValid till: 2013-06-30"));

        // Icon-only buttons are found by the name their icon was loaded under.
        AppDriver.press(AppDriver.findIcon(deal, "Location1"));
        AppDriver.waitFor("the location tab", () -> AppDriver.describe(deal).contains("Address: Senapati Bapat Marg, Dadar, Mumbai\nMobile: 9820015034"));
        AppDriver.press(AppDriver.findIcon(deal, "Map"));
        // The map dialog is the screen's mapDialog field, so the wait compares the current screen
        // with that object.
        Dialog map = AppDriver.waitFor("the map dialog", () -> AppDriver.current() == deal.mapDialog ? deal.mapDialog : null);
        // The static map is centred on the deal's coordinates and puts its marker on the same
        // point.
        assertTrue(logged("GET http://maps.google.com/maps/api/staticmap?center=19.0218,72.8498&zoom=14&size=200x160&markers=19.0218,72.8498"));
        AppDriver.press(AppDriver.findIcon(map, "Close"));
        AppDriver.waitFor("the deal again", () -> AppDriver.current() == deal);

        AppDriver.press(AppDriver.findIcon(deal, "Review1"));
        AppDriver.waitFor("no reviews", () -> AppDriver.current() == deal && AppDriver.describe(deal).contains("No reviews yet"));
        // Only the part of the review URL up to "key=" is checked.
        assertTrue(logged("GET http://content.example/rest/dealReviews/1034?key="));

        EmailSmsScreen sms = openSms(deal);
        TextField number = AppDriver.find(sms, TextField.class, null);
        AppDriver.press(AppDriver.findIcon(sms, "Send"));
        // An empty number is refused with a notice, and no request is sent.
        AppDriver.waitForDialog("please enter phone number");
        AppDriver.waitFor("the SMS screen", () -> AppDriver.current() == sms);
        AppDriver.type(number, "98200123456");
        AppDriver.press(AppDriver.findIcon(sms, "Send"));
        // An 11-digit number is refused as well. The assertFalse below confirms that neither
        // attempt sent a SendSms request.
        AppDriver.waitForDialog("Please enter a valid phone number");
        AppDriver.waitFor("the SMS screen", () -> AppDriver.current() == sms);
        assertFalse(logged("op=SendSms"));

        // Under 11 characters the number goes out (escaped for XML) and the service's refusal is shown as it is.
        AppDriver.type(number, "98200'123");
        AppDriver.press(AppDriver.findIcon(sms, "Send"));
        AppDriver.waitForDialog("Invalid mobile number '98200'123': 10 digits needed");
        // The apostrophe reaches the request body escaped as &apos;.
        assertTrue(logged("<strphoneNo>98200&apos;123</strphoneNo>"));
        // After the refusal notice the app returns to the deal, not to the SMS screen, so openSms
        // is called again for the next attempt.
        AppDriver.waitFor("the deal after the refusal", () -> AppDriver.current() == deal);

        EmailSmsScreen again = openSms(deal);
        AppDriver.type(AppDriver.find(again, TextField.class, null), "9820012345");
        AppDriver.press(AppDriver.findIcon(again, "Send"));
        AppDriver.waitForDialog("SMS sent successfully");
        // The SMS text is the deal title, a newline, then "VoucherCode: " and the deal's voucher
        // link.
        assertTrue(logged("<strphoneNo>9820012345</strphoneNo><strMessage>Bowling: third game free\nVoucherCode: http://hd.example/d/1034</strMessage>"));
        AppDriver.waitFor("the deal after sending", () -> AppDriver.current() == deal);
        // After a successful send, the last request the server logged is the voucher expiry call
        // for the same deal, 1034.
        String last = AppDriver.server.requests().get(AppDriver.server.requests().size() - 1);
        assertTrue(last, last.startsWith("GET http://content.example/rest/expireVoucher/1034?key="));

        AppDriver.command("Back");
        AppDriver.waitFor("the home list", () -> AppDriver.current() == home);
    }

    private static EmailSmsScreen openSms(DealDetailScreen deal) throws Exception {
        // The Shopping icon of the deal screen opens its SMS screen. The wait returns whichever
        // EmailSmsScreen is current.
        AppDriver.press(AppDriver.findIcon(deal, "Shopping"));
        return AppDriver.waitForScreen(EmailSmsScreen.class);
    }

    private static boolean logged(String part) {
        return AppDriver.server.requests().stream().anyMatch(r -> r.contains(part));
    }
}
