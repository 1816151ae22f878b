package unnamed;

import static org.junit.Assert.assertEquals;

import in.hotdeals.midlet.HotDeals;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import com.sun.net.httpserver.HttpServer;

/** The rules jobs 4-7 rest on: the city filter's empty text, the first page's paging and each home fetcher's parsing. */
public class HomeRulesTest {
    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.start(true, null);
    }

    @Test
    public void clearingTheFilterGivesTheFullListOnceThenASmallCityHasOnePage() throws Exception {
        Dialog popup = AppDriver.waitForDialog("Select City");
        ItemList list = AppDriver.find(popup, ItemList.class, null);
        TextField filter = AppDriver.find(popup, TextField.class, null);
        AppDriver.type(filter, "b");
        AppDriver.waitFor("Bangalore alone", () -> AppDriver.rows(list).equals(Arrays.asList("Bangalore")));
        AppDriver.type(filter, "");
        AppDriver.waitFor("the full list", () -> AppDriver.rows(list).size() > 1);
        assertEquals(Arrays.asList("Mumbai", "Delhi", "Bangalore", "Pune"), AppDriver.rows(list));

        AppDriver.pressRow(list, 1);
        HomeScreen home = AppDriver.waitForScreen(HomeScreen.class);
        AppDriver.waitFor("Delhi's 3 featured deals", () -> AppDriver.current() == home
                && AppDriver.rows(AppDriver.find(home, ItemList.class, null)).size() == 3);
        assertEquals(null, AppDriver.findIcon(home, "Next"));
        assertEquals(null, AppDriver.findIcon(home, "Previous"));
    }

    /** Each fetcher against an in-test server, reached through the proxy properties the app uses. */
    @Test
    public void eachFetcherOnAMissingFieldAndOnANon200Answer() throws Exception {
        final String[] answer = new String[2];
        HttpServer tiny = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        tiny.createContext("/", ex -> {
            byte[] body = answer[1].getBytes("UTF-8");
            ex.sendResponseHeaders(Integer.parseInt(answer[0]), body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        tiny.start();
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(tiny.getAddress().getPort()));
        try {
            HotDeals app = (HotDeals) MIDletBridge.getCurrentMIDlet();
            String url = "http://203.0.113.10/hotdealswebservice/hotdealsservice.asmx?op=";
            Recorder r = new Recorder();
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
                {"GetHotDealsData", "500", "<TotalRows>1</TotalRows>", "done"},
                {"GetTopDeals", "500", "", "error|done"},
                {"GetDealsByLocality", "404", "", "error|done"},
                {"GetLatitudeLongitudeCityWise", "500", "", "error|done"},
                {"GetHDCategories", "500", "", "error|done"},
                {"GetHDSubCategories", "500", "", "error|done"},
            };
            for (String[] c : cases) {
                answer[0] = c[1];
                answer[1] = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                        + "<soap:Body><" + c[0] + "Response xmlns=\"Hotdeals\"><" + c[0] + "Result>" + c[2] + "</" + c[0] + "Result></"
                        + c[0] + "Response></soap:Body></soap:Envelope>";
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
                } else {
                    SubCategoryFetcher f = new SubCategoryFetcher("");
                    f.init(r, app);
                    f.fetch(url + c[0]);
                }
                AppDriver.waitFor(c[0] + " " + c[1] + " to end", () -> r.calls.toString().endsWith("done"));
                assertEquals(c[0] + " " + c[1] + " " + c[2], c[3], r.calls.toString());
            }
        } finally {
            System.setProperty("http.proxyPort", port);
            tiny.stop(0);
        }
    }

    /** Records the calls of every home fetcher's listener, one "|"-separated entry each. */
    static final class Recorder implements HotDealsListener, DealsListener, LatLongListener, CategoryListener, SubCategoryListener {
        final StringBuffer calls = new StringBuffer();

        private void call(String s) {
            calls.append(calls.length() == 0 ? "" : "|").append(s);
        }

        public void addDeal2(Deal d) {
            addDeal(d);
        }

        public void addDeal(Deal d) {
            call(d.catID != null ? "category " + d.catID + " " + d.categoryName : "deal " + d.rowNumber + " " + d.title);
        }

        public void setLastDealId(String totalRows) {
            call("total " + totalRows);
        }

        public void addCategory(Deal locality) {
            call("area " + locality.areas);
        }

        public void onSubCategory(Deal s) {
            call("sub " + s.subCatID + " " + s.categoryName);
        }

        public void onParseError(Exception e) {
            call("error");
        }

        public void onError(Exception e) {
            call("error");
        }

        public void onDealsParsed() {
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
