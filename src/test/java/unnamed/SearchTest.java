/*
 * Runs the search screen end to end against the test server: blank and unmatched keywords, paging
 * forward and back, a result's deal and reviews, and a second search answered by a private HTTP
 * server. search types into the screen's text field and presses the image-only button that
 * searchButton finds by a depth-first walk. page waits until the screen is current again with a
 * list of a given size. logged checks the server's recorded requests. Each step waits for the
 * screen to return before acting, so the next press never lands on a loading dialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** Search from the home menu, its notices, paging and last page, and a result's deal screen. */
public class SearchTest {
    private static final String NONE = "Sorry, could not find any search results for your keyword. Please try again";

    @Test
    public void searchPagesAResultOpensAndASecondSearchCloses() throws Exception {
        AppDriver.start(true, null);
        AppDriver.pressRow(AppDriver.find(AppDriver.waitForDialog("Select City"), ItemList.class, null), 0);
        HomeScreen home = AppDriver.waitForScreen(HomeScreen.class);
        AppDriver.waitFor("Mumbai's featured deals", () -> AppDriver.describe(home).contains("Bowling: third game free"));
        AppDriver.command("Search Deal");
        SearchResultScreen search = AppDriver.waitForScreen(SearchResultScreen.class);

        // A blank keyword brings the notice, and assertFalse then proves that no request with a
        // What element has been logged, so nothing was sent.
        search(search, "  ");
        AppDriver.waitForDialog(NONE);
        assertFalse(logged("<What>"));
        AppDriver.waitFor("the search screen", () -> AppDriver.current() == search);
        // The apostrophe, angle brackets and ampersand must reach the request escaped as XML
        // entities, followed by the city and page index 0.
        search(search, "xyzzy's <&>");
        AppDriver.waitForDialog(NONE);
        assertTrue(logged("<What>xyzzy&apos;s &lt;&amp;&gt;</What><City>Mumbai</City><PageIndex>0</PageIndex>"));
        AppDriver.waitFor("the search screen", () -> AppDriver.current() == search);

        search(search, "weekend");
        // The first page holds 12 rows, with a Next icon but no Previous.
        ItemList list = page(search, 12);
        assertEquals("Maharashtrian thali at Rs. 180", AppDriver.rows(list).get(0));
        assertNotNull(AppDriver.findIcon(search, "Next"));
        assertNull(AppDriver.findIcon(search, "Previous"));
        // The first three rows' thumbnails are loaded, and the image GET for the first row is in
        // the server log.
        for (int i = 0; i < 3; i++) {
            assertNotNull(((Deal) list.getModel().getItem(i)).thumbnail);
        }
        assertTrue(logged("GET http://content.example/image/listingImage/aaswad-kitchen.jpg?"));

        AppDriver.press(AppDriver.findIcon(search, "Next"));
        // The second page has only 2 rows, asks for PageIndex 1, and as the last page shows no
        // Next.
        list = page(search, 2);
        assertEquals(Arrays.asList("Spa & massage for two", "Flat 40% off on large pizzas"), AppDriver.rows(list));
        assertTrue(logged("<What>weekend</What><City>Mumbai</City><PageIndex>1</PageIndex>"));
        assertNull("the last page has no Next", AppDriver.findIcon(search, "Next"));

        // Row 1 is the second row, the pizza deal, whose full text the deal screen must show.
        AppDriver.pressRow(list, 1);
        DealDetailScreen deal = AppDriver.waitForScreen(DealDetailScreen.class);
        assertTrue(AppDriver.describe(deal).contains("Flat 40% off on every large pizza & free garlic bread on weekend orders."));
        AppDriver.press(AppDriver.findIcon(deal, "Review1"));
        // The reviews load into a list on the same deal screen; the lambda returns null until the
        // deal screen is current, which keeps the wait going.
        ItemList reviews = AppDriver.waitFor("the reviews", () -> AppDriver.current() == deal ? AppDriver.find(deal, ItemList.class, null) : null);
        // Each review row is the name, two spaces and the rating, then the text and the date on
        // their own lines.
        assertEquals(Arrays.asList("Priya  Rating: 5\nGreat pizza & quick service.\n2013-03-10",
                "Karan  Rating: 4\nGood value on weekends.\n2013-03-14", "Ayesha  Rating: 3\nCrust was a bit thin.\n2013-03-20"),
                AppDriver.rows(reviews));
        AppDriver.command("Back");
        AppDriver.waitFor("the results", () -> AppDriver.current() == search);

        // Previous brings back the 12-row first page, with Next restored and Previous gone again.
        AppDriver.press(AppDriver.findIcon(search, "Previous"));
        page(search, 12);
        assertNotNull(AppDriver.findIcon(search, "Next"));
        assertNull(AppDriver.findIcon(search, "Previous"));

        // Back, then a new search: its loading dialog must close on the results as the first one did.
        AppDriver.command("Back");
        AppDriver.waitFor("home", () -> AppDriver.current() == home);
        AppDriver.command("Search Deal");
        // Only a SearchResultScreen other than the first one counts, so the wait proves a fresh
        // screen was built.
        SearchResultScreen second = AppDriver.waitFor("a new search screen",
                () -> AppDriver.current() instanceof SearchResultScreen && AppDriver.current() != search ? (SearchResultScreen) AppDriver.current() : null);
        // A first page of exactly 12 results that are all there are (TotalRows 12) is the last page: no Next.
        StringBuffer rows = new StringBuffer();
        // Twelve ResultData rows numbered 1 to 12, each with only a RowNumber and a Title.
        for (int i = 1; i <= 12; i++) {
            rows.append("<ResultData><RowNumber>").append(i).append("</RowNumber><Title>Deal ").append(i).append("</Title></ResultData>");
        }
        // TotalRows equals the row count, so the app has no later page to offer.
        byte[] twelve = ("<?xml version=\"1.0\"?><soap:Envelope><soap:Body><GetHotDealsDataResponse><GetHotDealsDataResult><TotalRows>12</TotalRows>"
                + "<Results>" + rows + "</Results></GetHotDealsDataResult></GetHotDealsDataResponse></soap:Body></soap:Envelope>").getBytes("UTF-8");
        // Port 0 on the loopback address takes any free port; every request gets the same 200
        // answer with the twelve rows.
        HttpServer tiny = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        tiny.createContext("/", ex -> {
            ex.sendResponseHeaders(200, twelve.length);
            ex.getResponseBody().write(twelve);
            ex.close();
        });
        tiny.start();
        // The search reaches tiny by swapping http.proxyPort to tiny's port; the previous value is
        // kept for restoring.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(tiny.getAddress().getPort()));
        try {
            search(second, "twelve");
            page(second, 12);
            assertNull(AppDriver.findIcon(second, "Next"));
        } finally {
            // Restoring the port and stopping tiny in finally sends later requests back to the
            // usual server even when an assertion fails.
            System.setProperty("http.proxyPort", port);
            tiny.stop(0);
        }
    }

    private static void search(SearchResultScreen screen, String keyword) {
        AppDriver.type(AppDriver.find(screen, TextField.class, null), keyword);
        AppDriver.press(searchButton(screen));
    }

    /** The result list of a page once the screen shows it again (its loading dialog closed). */
    private static ItemList page(SearchResultScreen screen, int rows) throws Exception {
        // The list counts only when the screen is current again and its model has exactly rows
        // items; null keeps waitFor polling.
        return AppDriver.waitFor(rows + " results", () -> {
            ItemList l = AppDriver.find(screen, ItemList.class, null);
            return AppDriver.current() == screen && l != null && l.getModel().getSize() == rows ? l : null;
        });
    }

    private static boolean logged(String part) {
        // A substring match against every request the shared server has recorded so far.
        return AppDriver.server.requests().stream().anyMatch(r -> r.contains(part));
    }

    /** The Search button shows only a background image. */
    private static Button searchButton(Component c) {
        // The Search button has no text, so it is matched by its unselected style's background
        // image name.
        if (c instanceof Button && ((Button) c).getUnselectedStyle().bgImage != null
                && "Search".equals(((Button) c).getUnselectedStyle().bgImage.getName())) {
            return (Button) c;
        }
        // A non-container yields an empty vector, which ends the recursion; the first match in
        // child order wins, and null means none was found.
        Vector children = c instanceof Container ? ((Container) c).children : new Vector();
        for (int i = 0; i < children.size(); i++) {
            Button b = searchButton((Component) children.elementAt(i));
            if (b != null) {
                return b;
            }
        }
        return null;
    }
}
