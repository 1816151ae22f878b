/*
 * Runs one app instance for both tests. The first test checks that emptying the city filter
 * restores all five cities and that switching cities starts again on the first page. The second
 * test points the proxy port at a socket server of its own and calls each fetcher and AppUtils
 * request helper directly. It checks the listener calls a Recorder collects and that the client
 * closed every connection after its answer. The original port is put back in finally.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import in.hotdeals.midlet.HotDeals;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** The rules the home screen rests on: the city filter (a later word, empty text), the first page's paging and each home fetcher's parsing. */
public class HomeRulesTest {
    /**
     * One start serves both tests. The second test's first wait accepts either the city popup or
     * home, so it works whichever test runs first.
     */
    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.start(true, null);
    }

    @Test
    public void clearingTheFilterGivesTheFullListOnceThenAnotherCityStartsOnItsFirstPage() throws Exception {
        Dialog popup = AppDriver.waitForDialog("Select City");
        ItemList list = AppDriver.find(popup, ItemList.class, null);
        TextField filter = AppDriver.find(popup, TextField.class, null);
        AppDriver.type(filter, "navi m");
        AppDriver.waitFor("Navi Mumbai alone", () -> AppDriver.rows(list).equals(Arrays.asList("Navi Mumbai")));
        // Emptying the filter must give back the full list exactly once: five cities in their
        // first order, with none repeated.
        AppDriver.type(filter, "");
        AppDriver.waitFor("the full list", () -> AppDriver.rows(list).size() > 1);
        assertEquals(Arrays.asList("Mumbai", "Delhi", "Bangalore", "Pune", "Navi Mumbai"), AppDriver.rows(list));

        // Mumbai's second page, then another city: it starts on its own first page.
        AppDriver.pressRow(list, 0);
        HomeScreen home = AppDriver.waitForScreen(HomeScreen.class);
        AppDriver.waitFor("Mumbai's Next", () -> AppDriver.current() == home && AppDriver.findIcon(home, "Next") != null);
        AppDriver.press(AppDriver.findIcon(home, "Next"));
        AppDriver.waitFor("Mumbai's Previous", () -> AppDriver.current() == home && AppDriver.findIcon(home, "Previous") != null);
        // Pressing Mumbai's button on page two opens the city popup, and row 1 there is Delhi.
        AppDriver.press(AppDriver.find(home, Button.class, "Mumbai"));
        AppDriver.pressRow(AppDriver.find(AppDriver.waitForDialog("Select City"), ItemList.class, null), 1);
        AppDriver.waitFor("Delhi's 3 featured deals", () -> AppDriver.current() == home && AppDriver.find(home, ItemList.class, null) != null
                && AppDriver.rows(AppDriver.find(home, ItemList.class, null)).size() == 3);
        // Delhi's 3 deals fit on one page. With neither paging icon shown, Delhi started on its
        // first page, not on Mumbai's second.
        assertEquals(null, AppDriver.findIcon(home, "Next"));
        assertEquals(null, AppDriver.findIcon(home, "Previous"));
    }

    /**
     * Each fetcher against an in-test server, reached through the proxy properties the app uses: a missing
     * field, a non-200 answer, and the connection closed after each answer, as AppUtils' requests close theirs.
     */
    @Test
    public void eachFetcherOnAMissingFieldAndOnANon200AnswerClosesItsConnection() throws Exception {
        // The app's own first request (its cities) must not reach the in-test server.
        AppDriver.waitFor("the cities", () -> AppDriver.current() instanceof HomeScreen || AppDriver.describe(AppDriver.current()).contains("Select City"));
        // Holds the status (index 0) and body (index 1) for the next connection. The loop below
        // sets them before each case.
        final String[] answer = new String[2];
        // Gets one result per connection, added from that connection's own thread. Vector's
        // methods are synchronized, so these adds and the test's reads do not race.
        final Vector closes = new Vector();
        final ServerSocket tiny = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // The accept loop gives each connection a thread running answer. The loop ends when
        // tiny.close() makes accept throw.
        new Thread(() -> {
            try {
                while (true) {
                    Socket s = tiny.accept();
                    new Thread(() -> closes.add(answer(s, answer[0], answer[1]))).start();
                }
            } catch (IOException e) {
                // the server was closed
            }
        }).start();
        String port = System.getProperty("http.proxyPort");
        // The fetchers open their connections through the http.proxyPort property, so swapping it
        // sends every request here, whatever host the URL names.
        System.setProperty("http.proxyPort", String.valueOf(tiny.getLocalPort()));
        try {
            HotDeals app = (HotDeals) MIDletBridge.getCurrentMIDlet();
            String url = "http://203.0.113.10/hotdealswebservice/hotdealsservice.asmx?op=";
            // One Recorder serves every case, and its buffer is emptied before each one.
            Recorder r = new Recorder();
            // Example: GetHotDealsData with status 200, TotalRows 14 and one result with RowNumber
            // 13 but no Title yields "total 14|deal 13 null|done".
            String[][] cases = {
                // op, status, result body, what the listener gets
                {"GetHotDealsData", "200", "<TotalRows>14</TotalRows><Results><ResultData><RowNumber>13</RowNumber></ResultData></Results>",
                    "total 14|deal 13 null|done"},
                {"GetTopDeals", "200", "<TotalRows>14</TotalRows><Results><DealsResultData><RowNumber>13</RowNumber></DealsResultData></Results>",
                    "total 14|deal 13 null|done"},
                {"GetDealsByLocality", "200", "<TotalRows>2</TotalRows><Results><DealsResultData><Title>T</Title></DealsResultData></Results>",
                    "total 2|deal null T|done"},
                {"GetLatitudeLongitudeCityWise", "200", "<GetLateLong><Latitude>1</Latitude></GetLateLong>", "area []|done"},
                {"GetHDCategories", "200", "<HDCategories><CategoryID>6</CategoryID></HDCategories>", "category 6 null|done"},
                {"GetHDSubCategories", "200", "<HDCategorieslist><SubHDCategorieslist><SubCategoryName>S</SubCategoryName></SubHDCategorieslist>"
                    + "</HDCategorieslist>", "sub null S|done"},
                {"GetHDSubCategories", "200", "<SubHDCategorieslist/>", "error|done"},
                {"GetHotDealsData", "500", "<TotalRows>1</TotalRows>", "error|done"},
                {"GetTopDeals", "500", "", "error|done"},
                {"GetDealsByLocality", "404", "", "error|done"},
                {"GetLatitudeLongitudeCityWise", "500", "", "error|done"},
                {"GetHDCategories", "500", "", "error|done"},
                {"GetHDSubCategories", "500", "", "error|done"},
                {"Search", "500", "", "error|done"},
                {"Reviews", "500", "", "done"},
                {"Geocode", "200", "{\"results\":[{\"address_components\":[{},{},{\"long_name\":\"Bengaluru \u0cac\u0cc6\u0c82\"}]}]}",
                    "city Bengaluru \u0cac\u0cc6\u0c82|done"},
                {"httpGet", "200", "ok", "ok|done"},
                {"sendSmsRequest", "500", "SUCCESS", "|done"},
                {"postHotDealsRequest", "200", "ok", "ok|done"},
            };
            for (int i = 0; i < cases.length; i++) {
                String[] c = cases[i];
                answer[0] = c[1];
                // For ops starting with "Get", the result is wrapped in a SOAP envelope as
                // <op>Response and <op>Result; the other cases send their body bare. For example,
                // GetHDCategories' body goes inside <GetHDCategoriesResult>.
                answer[1] = c[0].startsWith("Get") ? "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                        + "<soap:Body><" + c[0] + "Response xmlns=\"Hotdeals\"><" + c[0] + "Result>" + c[2] + "</" + c[0] + "Result></"
                        + c[0] + "Response></soap:Body></soap:Envelope>" : c[2];
                r.calls.setLength(0);
                if (c[0].equals("GetHotDealsData")) {
                    HotDealsFetcher f = new HotDealsFetcher("");
                    f.setListener(r, app);
                    f.fetchAsync(url + c[0]);
                } else if (c[0].equals("GetTopDeals")) {
                    TopDealsFetcher f = new TopDealsFetcher("");
                    f.init(r, app);
                    f.fetch(url + c[0]);
                } else if (c[0].equals("GetDealsByLocality")) {
                    DealListFetcher f = new DealListFetcher("");
                    f.init(r, app, true);
                    f.fetch(url + c[0]);
                } else if (c[0].equals("GetLatitudeLongitudeCityWise")) {
                    LatLongFetcher f = new LatLongFetcher("");
                    f.setListener(r, app);
                    f.fetchAsync(url + c[0]);
                } else if (c[0].equals("GetHDCategories")) {
                    CategoryFetcher f = new CategoryFetcher("");
                    f.setListener(r, app);
                    f.fetchAsync(url + c[0]);
                } else if (c[0].equals("GetHDSubCategories")) {
                    // The second GetHDSubCategories case sends no HDCategorieslist wrapper, and
                    // the table expects an error followed by done.
                    SubCategoryFetcher f = new SubCategoryFetcher("");
                    f.init(r, app);
                    f.fetch(url + c[0]);
                } else if (c[0].equals("Search")) {
                    DealDataFetcher f = new DealDataFetcher("");
                    f.setListener(r, app);
                    // Search drives DealDataFetcher against the GetHotDealsData op.
                    f.fetchAsync(url + "GetHotDealsData");
                } else if (c[0].equals("Geocode")) {
                    AddressLookup f = new AddressLookup();
                    f.setup(r, app);
                    // Geocode passes the third address component's long_name, non-ASCII characters
                    // included, to setSelectedCity.
                    f.startFetch("http://maps.google.com/maps/api/geocode/json?latlng=12.97,77.59&sensor=false");
                } else if (c[0].equals("Reviews")) {
                    ReviewFetcher f = new ReviewFetcher();
                    f.init(r, app);
                    // On a 500 the table expects the review fetcher to report only its end, with
                    // no error entry.
                    f.fetch("http://content.example/rest/dealReviews/1001?key=YOUR_API_KEY");
                } else {
                    // These three helpers return their text directly, and "|done" is added after
                    // it. So sendSmsRequest's empty result on a 500 leaves exactly "|done".
                    r.calls.append(c[0].equals("httpGet") ? AppUtils.httpGet(url) : c[0].equals("sendSmsRequest")
                            ? AppUtils.sendSmsRequest(url, "<x/>") : AppUtils.postHotDealsRequest(url, "<x/>")).append("|done");
                }
                // Each case waits first for the listener's final done, then for the server
                // thread's verdict on that connection.
                AppDriver.waitFor(c[0] + " " + c[1] + " to end", () -> r.calls.toString().endsWith("done"));
                assertEquals(c[0] + " " + c[1] + " " + c[2], c[3], r.calls.toString());
                // n is final for the lambda. closes holds one entry per finished case, so case i
                // is answered once it has i + 1 entries.
                final int n = i + 1;
                AppDriver.waitFor(c[0] + " " + c[1] + " to be answered", () -> closes.size() == n);
                assertEquals(c[0] + " " + c[1] + " connection", "closed", closes.get(i));
            }
        } finally {
            // Restores the replacement server's port so the app's later requests reach that server
            // again.
            System.setProperty("http.proxyPort", port);
            tiny.close();
        }
    }

    /** Reads one request, writes the answer (no keep-alive), then tells whether the client closed the connection within 2 s. */
    private static String answer(Socket s, String status, String body) {
        try {
            InputStream in = s.getInputStream();
            StringBuilder head = new StringBuilder();
            // Reads the request head one byte at a time up to the blank line, so only the head is
            // taken before the body.
            for (int c; !head.toString().endsWith("\r\n\r\n"); head.append((char) c)) {
                if ((c = in.read()) < 0) {
                    return "no request";
                }
            }
            // The body length comes from Content-Length, matched case-insensitively. Without that
            // header no body is read.
            Matcher length = Pattern.compile("(?i)content-length: *(\\d+)").matcher(head);
            in.readNBytes(length.find() ? Integer.parseInt(length.group(1)) : 0);
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // The status line and headers go out in ISO-8859-1 and the body in UTF-8.
            // Content-Length counts the body's bytes, so multibyte text such as the Geocode name
            // is counted correctly.
            s.getOutputStream().write(("HTTP/1.1 " + status + " X\r\nConnection: close\r\nContent-Type: text/xml\r\nContent-Length: " + b.length + "\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            s.getOutputStream().write(b);
            s.setSoTimeout(2000);
            // A read returning -1 within 2 s means the client closed its side. A timeout throws
            // instead and is reported as "open: ...", which fails the case.
            return in.read() == -1 ? "closed" : "open";
        } catch (IOException e) {
            return "open: " + e;
        } finally {
            try {
                // The server side is closed in every case, whatever the verdict.
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    /** Records the calls of every home fetcher's listener, one "|"-separated entry each. */
    static final class Recorder implements HotDealsListener, DealsListener, LatLongListener, CategoryListener, SubCategoryListener,
            DealListener, ResultListener, ImageListener {
        final StringBuffer calls = new StringBuffer();

        private void call(String s) {
            // Entries are joined with "|", and the first gets no separator.
            calls.append(calls.length() == 0 ? "" : "|").append(s);
        }

        public void addDeal(Deal d) {
            // Categories and deals both arrive through addDeal. A non-null catID marks a category,
            // so "category 6 null" is a category with no name.
            call(d.catID != null ? "category " + d.catID + " " + d.categoryName : "deal " + d.rowNumber + " " + d.title);
        }

        public void setTotalRows(String totalRows) {
            call("total " + totalRows);
        }

        public void setSelectedCity(String city) {
            call("city " + city);
        }

        public void reloadDeals() {
            call("done");
        }

        public void onResult(Deal review) {
            call("review " + review.userName);
        }

        public void addLocality(Deal locality) {
            // areas is printed as string concatenation renders it. The case with only a Latitude
            // gives "area []".
            call("area " + locality.areas);
        }

        public void onSubCategory(Deal s) {
            call("sub " + s.subCatID + " " + s.categoryName);
        }

        public void onParseError(Exception e) {
            // Both error callbacks record the same entry, so the table does not tell parse errors
            // from other errors.
            call("error");
        }

        public void onError(Exception e) {
            call("error");
        }

        public void onDealsParsed() {
            // Every end-of-request callback records done, which is what the case loop waits for.
            call("done");
        }

        public void reloadLocations() {
            call("done");
        }

        public void onParseFinished() {
            call("done");
        }

        public void onDone() {
            call("done");
        }
    }
}
