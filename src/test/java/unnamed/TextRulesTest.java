/*
 * Tests two rules outside a running app: HtmlUtils.stripHtml on literal strings, and
 * DealDataFetcher reading one canned SOAP answer from a local HttpServer. The handler takes the
 * status code from the request path, so one server answers 200, 202 and 500. fetch records each
 * listener callback as a string and returns once "finished" arrives, so the list it returns is
 * complete and in callback order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import in.hotdeals.midlet.HotDeals;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** The rules under the deal and search screens that need no app run: HTML stripping, and DealDataFetcher's reading of an answer. */
public class TextRulesTest {
    @Test
    public void stripHtmlDropsTagsKeepsBreaksAndDecodesEntitiesLast() {
        // Tags are dropped, the paragraph end and the br give two CRLF pairs, and the ampersand
        // entity becomes a plain ampersand.
        assertEquals("Save 40% & more\r\n\r\nToday", HtmlUtils.stripHtml("<p>Save <b>40%</b> &amp; more</p><br>Today"));
        assertEquals("Deal ends <soon>", HtmlUtils.stripHtml("<a href=\"http://x.example/d\">Deal</a> ends &lt;soon&gt;"));
        // lastLink keeps the href of the anchor that was just stripped.
        assertEquals("http://x.example/d", HtmlUtils.lastLink);
        // Entities are decoded last and only once: the entity for an ampersand followed by lt ends
        // as a literal ampersand-lt, and the edge spaces survive.
        assertEquals(" It's 5\u20137 &lt; 9 ", HtmlUtils.stripHtml(" It&#39;s 5&ndash;7 &amp;lt; 9 "));
        assertNull(HtmlUtils.stripHtml(null));
    }

    @Test
    public void dealAnswerWithMissingAndUnknownFieldsThenNon200Answers() throws Exception {
        // A Vector because the server's handler thread adds to it while the test thread reads.
        final Vector seen = new Vector();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            seen.add(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("SOAPAction") + " "
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The first row nests an unknown element with a child inside HotDealCategoryName; the
            // second row has only a DealID.
            byte[] b = ("<?xml version=\"1.0\"?><soap:Envelope><soap:Body><GetHotDealsDataResponse><GetHotDealsDataResult>"
                    + "<TotalRows>2</TotalRows><Results><ResultData><RowNumber>1</RowNumber><Title>A &amp; B</Title>"
                    + "<HotDealCategoryName><x>skipped</x></HotDealCategoryName><Mobile>98</Mobile></ResultData>"
                    + "<ResultData><DealID>7</DealID></ResultData></Results></GetHotDealsDataResult>"
                    + "</GetHotDealsDataResponse></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
            // A path such as "/500" loses its slash and gives status 500.
            int status = Integer.parseInt(ex.getRequestURI().getPath().substring(1));
            ex.sendResponseHeaders(status, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // The total comes first; row 1 has no DealID, a decoded title and mobile 98, row 2 has
            // only DealID 7, and the nested unknown element leaves no trace.
            assertEquals(Arrays.asList("total 2", "deal 1 null A & B 98", "deal null 7 null null", "finished"), fetch(url + "200"));
            // The fetcher POSTs its constructor body unchanged, with the SOAPAction header set.
            assertEquals("POST Hotdeals/GetHotDealsData <What>x</What>", seen.get(0));
            // A 202 answer is not parsed and only finishes; a 500 reports an error and then
            // finishes.
            assertEquals(Arrays.asList("finished"), fetch(url + "202"));
            assertEquals(Arrays.asList("error", "finished"), fetch(url + "500"));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Each call builds a new fetcher and listener, so the calls from one status never mix with
     * another's.
     */
    private static Vector fetch(String url) throws Exception {
        final Vector calls = new Vector();
        DealDataFetcher fetcher = new DealDataFetcher("<What>x</What>");
        fetcher.setListener(new DealListener() {
            public void addDeal(Deal d) {
                calls.add("deal " + d.rowNumber + " " + d.dealID + " " + d.title + " " + d.mobile);
            }

            public void setTotalRows(String totalRows) {
                calls.add("total " + totalRows);
            }

            public void onParseError(Exception e) {
                calls.add("error");
            }

            public void onParseFinished() {
                calls.add("finished");
            }
        }, new HotDeals());
        fetcher.fetchAsync(url);
        // fetchAsync returns before the answer is read, so the wait for "finished" is what makes
        // the returned list complete.
        AppDriver.waitFor("the fetch to end", () -> calls.contains("finished"));
        return calls;
    }
}
