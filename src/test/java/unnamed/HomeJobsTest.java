/*
 * Walks the home screen through its four tabs in one run. Mumbai's featured deals come in pages of
 * 12, 12 and 6, with thumbnails loaded lazily. Top deals come in ranking order, then deals by
 * locality, then categories and their subcategories. The run ends with a city that has no featured
 * deals. page waits for a list whose first deal has a given title, then checks the list's size and
 * which paging icons are shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** On the home screen: featured deals and paging, top deals, near me, categories. */
public class HomeJobsTest {
    /**
     * Set once a city has been picked. page reads it to find the current deal list.
     */
    private HomeScreen home;

    @Test
    public void featuredTopNearMeAndCategoryTabs() throws Exception {
        AppDriver.start(true, null);
        AppDriver.pressRow(AppDriver.find(AppDriver.waitForDialog("Select City"), ItemList.class, null), 0);
        home = AppDriver.waitForScreen(HomeScreen.class);

        // Featured deals, 12 + 12 + 6, thumbnails of rows 0-2 at once and of a later row on selection.
        ItemList list = page("Bowling: third game free", 12, true, false);
        // The thumbnails of rows 0 to 2 are requested with the list. Row 3's thumbnail is still
        // absent, both from the server log and from its Deal.
        assertTrue(requested("strike-zone.jpg") && requested("dadar-footwear.jpg") && requested("aaswad-kitchen.jpg"));
        assertNotNull(deal(list, 2).thumbnail);
        assertFalse(requested("siam-garden.jpg"));
        assertNull(deal(list, 3).thumbnail);
        // Pressing row 3 opens the deal and, by then, has also fetched that row's thumbnail.
        AppDriver.pressRow(list, 3);
        AppDriver.waitForScreen(DealDetailScreen.class);
        assertTrue(requested("siam-garden.jpg"));
        assertNotNull(deal(list, 3).thumbnail);
        AppDriver.command("Back");
        AppDriver.waitForScreen(HomeScreen.class);
        AppDriver.press(AppDriver.findIcon(home, "Next"));
        page("Free yoga trial week", 12, true, true);
        AppDriver.press(AppDriver.findIcon(home, "Next"));
        list = page("Three months gym membership at half price", 6, false, true);
        // Row numbers run across pages: the last of the 30 deals carries 30, not 6.
        assertEquals("30", deal(list, 5).rowNumber);
        AppDriver.press(AppDriver.findIcon(home, "Previous"));
        // Previous returns to the middle page, which still shows both paging buttons.
        page("Free yoga trial week", 12, true, true);

        // Top deals by ranking, paged the same way.
        AppDriver.press(AppDriver.findIcon(home, "Top"));
        list = page("Flat 40% off on large pizzas", 12, true, false);
        for (int i = 0; i < 12; i++) {
            // The first page of top deals is ranked 1 to 12 in row order.
            assertEquals(String.valueOf(i + 1), deal(list, i).ranking);
        }
        AppDriver.press(AppDriver.findIcon(home, "Next"));
        page("Sea view dinner 25% off", 12, true, true);
        AppDriver.press(AppDriver.findIcon(home, "Next"));
        page("Thai lunch for two at Rs. 799", 6, false, true);

        // Near me; Andheri has 14 deals, so its second page is its last.
        AppDriver.press(AppDriver.findIcon(home, "NearMe"));
        Dialog localities = AppDriver.waitForDialog("Select Locality");
        ItemList rows = AppDriver.find(localities, ItemList.class, null);
        assertEquals(Arrays.asList("Andheri", "Bandra", "Colaba", "Powai", "Dadar"), AppDriver.rows(rows));
        AppDriver.pressRow(rows, 0);
        page("Flat 40% off on large pizzas", 12, true, false);
        // The locality request names the city and the locality, starting at page 0.
        assertTrue(AppDriver.server.requests().stream().anyMatch(r -> r.contains("op=GetDealsByLocality")
                && r.contains("<City>Mumbai</City><Locality>Andheri</Locality><PageIndex>0</PageIndex>")));
        AppDriver.press(AppDriver.findIcon(home, "Next"));
        // Andheri's 14 deals give a second page of only 2 deals, with Previous but no Next.
        page("Airport hotel stay 35% off", 2, false, true);
        // The locality button now carries the chosen locality's name. Pressing it opens a new
        // popup object.
        AppDriver.press(AppDriver.find(home, Button.class, "Andheri"));
        Dialog again = AppDriver.waitForDialog("Select Locality");
        assertTrue(again != localities);
        AppDriver.pressRow(AppDriver.find(again, ItemList.class, null), 1);
        // Bandra's 8 deals fit on one page, so neither paging button is shown.
        page("Sea view dinner 25% off", 8, false, false);
        AppDriver.press(AppDriver.find(home, Button.class, "Bandra"));
        AppDriver.waitForDialog("Select Locality");
        // Back closes the locality popup and leaves home as it was.
        AppDriver.command("Back");
        AppDriver.waitForScreen(HomeScreen.class);

        // Categories, then one category's subcategories.
        AppDriver.press(AppDriver.findIcon(home, "Category"));
        ItemList categories = AppDriver.waitFor("the categories", () -> {
            ItemList l = AppDriver.find(home, ItemList.class, null);
            // The categories list is told apart from the earlier deal list by its size of 6.
            return l != null && AppDriver.rows(l).size() == 6 ? l : null;
        });
        assertEquals(Arrays.asList("Food & Dining", "Health & Beauty", "Shopping", "Travel", "Entertainment", "Home Services"),
                AppDriver.rows(categories));
        AppDriver.pressRow(categories, 1);
        BrandDealScreen brand = AppDriver.waitForScreen(BrandDealScreen.class);
        // The subcategory screen's texts end with the category name, followed by each of its
        // subcategories.
        assertTrue(AppDriver.describe(brand).endsWith("Health & Beauty\nSpa\nSalon\nFitness\n"));
        AppDriver.command("Back");
        AppDriver.waitForScreen(HomeScreen.class);

        // Featured deals of a city with none.
        AppDriver.press(AppDriver.find(home, Button.class, "Mumbai"));
        // Row 3 of the city popup is Pune, whose featured request returns no deals.
        AppDriver.pressRow(AppDriver.find(AppDriver.waitForDialog("Select City"), ItemList.class, null), 3);
        Dialog alert = AppDriver.waitForDialog("No Data Available");
        assertNotNull(alert.findCommand("Ok"));
        AppDriver.command("Ok");
        // After Ok, home shows Pune on its city button but has no deal list at all.
        AppDriver.waitFor("home without deals", () -> AppDriver.current() == home && AppDriver.find(home, Button.class, "Pune") != null
                && AppDriver.find(home, ItemList.class, null) == null);
    }

    /** Waits for a shown page of deals starting with first; checks its size and which paging buttons it has. */
    private ItemList page(String first, int size, boolean next, boolean previous) throws Exception {
        ItemList list = AppDriver.waitFor("a page starting with " + first, () -> {
            ItemList l = AppDriver.find(home, ItemList.class, null);
            // The wait also requires home to be current, so a list behind a popup or a detail
            // screen does not count.
            return AppDriver.current() == home && l != null && l.getModel().getSize() > 0
                    && first.equals(deal(l, 0).title) ? l : null;
        });
        assertEquals(size, list.getModel().getSize());
        assertEquals(next, AppDriver.findIcon(home, "Next") != null);
        assertEquals(previous, AppDriver.findIcon(home, "Previous") != null);
        return list;
    }

    private static Deal deal(ItemList list, int row) {
        return (Deal) list.getModel().getItem(row);
    }

    private static boolean requested(String image) {
        // A thumbnail counts as fetched only through a GET to the listing-image path with that
        // file name.
        return AppDriver.server.requests().stream().anyMatch(r -> r.startsWith("GET ") && r.contains("/image/listingImage/" + image));
    }
}
