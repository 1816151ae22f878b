/*
 * Starts the app with the replacement server up and no location set, so the app opens on the city
 * popup. The test checks the popup's five cities, how typed text narrows them, and that picking a
 * city loads that city's featured deals. It also checks that Cancel on a later popup leaves the
 * next popup with the full list again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The city popup at start with no position, its filter, a pick and Cancel. */
public class CityPickTest {
    @Test
    public void pickACityFromThePopupThenFilterAndCancel() throws Exception {
        AppDriver.start(true, null);
        Dialog popup = AppDriver.waitForDialog("Select City");
        ItemList list = AppDriver.find(popup, ItemList.class, null);
        assertEquals(Arrays.asList("Mumbai", "Delhi", "Bangalore", "Pune", "Navi Mumbai"), AppDriver.rows(list));

        TextField filter = AppDriver.find(popup, TextField.class, null);
        // Matching ignores case, so "dEL" leaves only Delhi.
        AppDriver.type(filter, "dEL");
        AppDriver.waitFor("the filtered list", () -> AppDriver.rows(list).equals(Arrays.asList("Delhi")));
        AppDriver.type(filter, "x");
        // Text that matches no city leaves a single row holding one space, not an empty list.
        AppDriver.waitFor("one blank row", () -> AppDriver.rows(list).equals(Arrays.asList(" ")));
        AppDriver.type(filter, "m");
        // "m" leaves Mumbai but not Navi Mumbai, so the typed text must match at the start of a
        // name.
        AppDriver.waitFor("Mumbai alone", () -> AppDriver.rows(list).equals(Arrays.asList("Mumbai")));
        AppDriver.pressRow(list, 0);

        HomeScreen home = AppDriver.waitForScreen(HomeScreen.class);
        AppDriver.waitFor("Mumbai's featured deals", () -> AppDriver.describe(home).contains("Bowling: third game free"));
        assertTrue(AppDriver.find(home, Button.class, "Mumbai") != null);
        // The featured-deals request body names the picked city, asks for featured deals and
        // starts at page index 0.
        assertTrue(AppDriver.server.requests().stream().anyMatch(r -> r.contains("op=GetHotDealsData")
                && r.contains("<City>Mumbai</City><IsFeatured>true</IsFeatured><PageIndex>0</PageIndex>")));

        AppDriver.press(AppDriver.find(home, Button.class, "Mumbai"));
        // Each popup is a new Dialog, so the wait also demands an object other than the earlier
        // popup.
        Dialog again = AppDriver.waitFor("the popup again", () -> AppDriver.current() instanceof Dialog
                && AppDriver.current() != popup && AppDriver.describe(AppDriver.current()).contains("Select City")
                ? (Dialog) AppDriver.current() : null);
        ItemList list2 = AppDriver.find(again, ItemList.class, null);
        AppDriver.type(AppDriver.find(again, TextField.class, null), "b");
        AppDriver.waitFor("Bangalore alone", () -> AppDriver.rows(list2).equals(Arrays.asList("Bangalore")));
        // Cancel is the popup's command and returns to home. The third popup then shows all five
        // cities again, so the "b" filter typed here does not carry over.
        AppDriver.command("Cancel");
        AppDriver.waitForScreen(HomeScreen.class);
        AppDriver.press(AppDriver.find(home, Button.class, "Mumbai"));
        Dialog third = AppDriver.waitFor("the popup a third time", () -> AppDriver.current() instanceof Dialog
                && AppDriver.current() != again && AppDriver.describe(AppDriver.current()).contains("Select City")
                ? (Dialog) AppDriver.current() : null);
        assertEquals(Arrays.asList("Mumbai", "Delhi", "Bangalore", "Pune", "Navi Mumbai"), AppDriver.rows(AppDriver.find(third, ItemList.class, null)));
    }
}
