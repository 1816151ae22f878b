// Stand-in replacement for the app's web services (the real ones can't be had): the SOAP deal service, the geocoder, the map and image hosts and the REST calls, computed from stubs/data/hotdeals.json.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One HTTP server on 127.0.0.1 that the app reaches through the JVM proxy setting, so it routes on
 * the path and query of the absolute request URI, never on the host.
 */
public final class ReplacementServer {
    static final int PAGE_SIZE = 12;
    private static final String XML = "text/xml; charset=utf-8", TEXT = "text/plain; charset=utf-8";

    private final HttpServer server;
    private final ExecutorService pool;
    private final JSONObject data;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Set<String> expiredVouchers = ConcurrentHashMap.newKeySet();
    /** A phone network's delay before each answer (ms, system property stubs.latency): the app shows its loading dialog before the answer comes. */
    private final long latency = Long.getLong("stubs.latency", 150);

    private record Reply(int status, String type, byte[] body) {
        static Reply text(int status, String type, String s) {
            return new Reply(status, type, s.getBytes(StandardCharsets.UTF_8));
        }
    }

    private ReplacementServer(int port, JSONObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the given port (0 = a free one), data from the system property stubs.data or stubs/data/hotdeals.json. */
    public static ReplacementServer start(int port) {
        try {
            Path file = Path.of(System.getProperty("stubs.data", "stubs/data/hotdeals.json"));
            return new ReplacementServer(port, new JSONObject(Files.readString(file, StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** One entry per request: method, space, the request URI as received and, for a POST, a newline and the body. */
    public List<String> requests() {
        return requests;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String method = ex.getRequestMethod();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            URI uri = ex.getRequestURI();
            requests.add(method + " " + uri + ("POST".equals(method) ? "\n" + body : ""));
            reply = route(method, uri.getPath() == null ? "" : uri.getPath(), query(uri.getRawQuery()),
                    ex.getRequestHeaders().getFirst("SOAPAction"), body);
        } catch (RuntimeException e) {
            reply = Reply.text(500, TEXT, "Server error: " + e);
        }
        try {
            Thread.sleep(latency);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        ex.getResponseBody().write(reply.body());
        ex.close();
    }

    private Reply route(String method, String path, Map<String, String> q, String soapAction, String body) {
        if (path.endsWith(".asmx")) {
            return soap(method, q.get("op"), soapAction, body);
        } else if (path.equals("/maps/api/geocode/json")) {
            return geocode(q.get("latlng"));
        } else if (path.equals("/maps/api/staticmap")) {
            // Where the real static map service draws a map around center, this answers a flat PNG
            // whose colour is taken only from the center text, with a darker frame and diagonal;
            // every other query parameter, such as zoom or markers, is ignored.
            int[] size = size(q.get("size"), 200, 200);
            return png(String.valueOf(q.get("center")), size[0], size[1]);
        } else if (path.startsWith("/image/listingImage/") && path.length() > 20) {
            int[] size = size(q.get("qwidth") + "x" + q.get("aheight"), 60, 36);
            return png(path.substring(20), size[0], size[1]);
        } else if (path.equals("/rest/subscribe")) {
            return subscribe(q.getOrDefault("email", "").trim(), q.getOrDefault("cities", ""));
        } else if (path.equals("/rest/upload")) {
            return upload(q);
        } else if (path.startsWith("/rest/expireVoucher/")) {
            String id = path.substring(20);
            if (deal(id) == null) {
                return Reply.text(404, TEXT, "No deal " + id);
            }
            return Reply.text(200, TEXT, expiredVouchers.add(id) ? "Voucher " + id + " expired" : "Voucher " + id + " was already expired");
        } else if (path.startsWith("/rest/dealReviews/")) {
            return reviews(path.substring(18));
        }
        return Reply.text(404, TEXT, "Not found: " + path);
    }

    // ---- SOAP ----

    private Reply soap(String method, String op, String soapAction, String body) {
        String action = soapAction == null ? null : soapAction.replace("\"", "").replaceAll(".*/", "");
        if (action == null || action.isEmpty()) {
            action = op;
        }
        if (!"POST".equals(method)) {
            return Reply.text(405, TEXT, "POST a SOAP request");
        }
        if (action == null || (op != null && !op.equals(action))) {
            return Reply.text(500, XML, envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>SOAPAction "
                    + esc(String.valueOf(soapAction)) + " does not match op " + esc(String.valueOf(op)) + "</faultstring></soap:Fault>"));
        }
        StringBuilder r = new StringBuilder();
        String city = param(body, "City");
        int page = parseInt(param(body, "PageIndex"));
        switch (action) {
            case "GetCities" -> {
                JSONArray cities = data.getJSONArray("cities");
                for (int i = 0; i < cities.length(); i++) {
                    r.append("<Cities><CityID>").append(i + 1).append("</CityID>");
                    el(r, "CityName", cities.getJSONObject(i).getString("name")).append("</Cities>");
                }
            }
            case "GetHotDealsData" -> {
                String featured = param(body, "IsFeatured"), what = param(body, "What");
                String word = what == null ? "" : what.trim().toLowerCase();
                List<JSONObject> found = deals(d -> inCity(d, city)
                        && (featured == null || featured.isBlank() || d.getBoolean("IsFeatured") == Boolean.parseBoolean(featured.trim()))
                        && (word.isEmpty() || plain(d.getString("Title") + " " + d.getString("Description")).toLowerCase().contains(word)));
                if ("RecentAdded".equals(param(body, "DealFreshness"))) {
                    found.sort(Comparator.comparing((JSONObject d) -> d.getString("StartDate")).reversed());
                }
                page(r, found, page, "ResultData");
            }
            case "GetTopDeals" -> {
                List<JSONObject> found = deals(d -> inCity(d, city) && d.getInt("Ranking") > 0);
                found.sort(Comparator.comparingInt(d -> d.getInt("Ranking")));
                page(r, found, page, "DealsResultData");
            }
            case "GetDealsByLocality" -> {
                String locality = param(body, "Locality");
                page(r, deals(d -> inCity(d, city) && d.getString("Locality").equalsIgnoreCase(trim(locality))), page, "DealsResultData");
            }
            case "GetLatitudeLongitudeCityWise" -> {
                JSONObject c = city(param(body, "CityName"));
                JSONArray localities = c == null ? new JSONArray() : c.getJSONArray("localities");
                for (int i = 0; i < localities.length(); i++) {
                    JSONObject l = localities.getJSONObject(i);
                    el(r.append("<GetLateLong>"), "AreaName", l.getString("name"));
                    el(r, "Latitude", String.valueOf(l.getDouble("lat")));
                    el(r, "Longitude", String.valueOf(l.getDouble("lon"))).append("</GetLateLong>");
                }
            }
            case "GetHDCategories" -> {
                for (Object o : data.getJSONArray("categories")) {
                    JSONObject c = (JSONObject) o;
                    el(r.append("<HDCategories>"), "CategoryID", c.getString("CatID"));
                    el(r, "CategoryName", c.getString("name")).append("</HDCategories>");
                }
            }
            case "GetHDSubCategories" -> {
                JSONObject c = category(trim(param(body, "CategoryID")));
                r.append("<HDCategorieslist><SubHDCatList>");
                for (Object o : c == null ? new JSONArray() : c.getJSONArray("subcategories")) {
                    JSONObject s = (JSONObject) o;
                    el(r.append("<SubHDCategorieslist>"), "SubCategoryID", s.getString("SubCategoryID"));
                    el(r, "SubCategoryName", s.getString("name")).append("</SubHDCategorieslist>");
                }
                r.append("</SubHDCatList></HDCategorieslist>");
            }
            case "SendSms" -> {
                String phone = trim(param(body, "strphoneNo")), message = trim(param(body, "strMessage"));
                esc(r, !phone.matches("\\d{10}") ? "Invalid mobile number '" + phone + "': 10 digits needed"
                        : message.isEmpty() ? "Message is empty" : "SUCCESS");
            }
            default -> {
                return Reply.text(404, TEXT, "Unknown operation " + action);
            }
        }
        return Reply.text(200, XML, envelope("<" + action + "Response xmlns=\"Hotdeals\"><" + action + "Result>" + r
                + "</" + action + "Result></" + action + "Response>"));
    }

    private static String envelope(String inner) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body>" + inner + "</soap:Body></soap:Envelope>";
    }

    /** TotalRows, then one page of records in Results; RowNumber counts from 1 across all pages. */
    private void page(StringBuilder r, List<JSONObject> found, int page, String tag) {
        r.append("<TotalRows>").append(found.size()).append("</TotalRows><Results>");
        for (int i = page * PAGE_SIZE; page >= 0 && i < found.size() && i < (page + 1) * PAGE_SIZE; i++) {
            JSONObject d = found.get(i), cat = category(d.getString("Category"));
            JSONObject loc = locality(d.getString("City"), d.getString("Locality"));
            int id = Integer.parseInt(d.getString("DealID"));
            String sub = "";
            for (Object o : cat.getJSONArray("subcategories")) {
                if (((JSONObject) o).getString("SubCategoryID").equals(d.getString("SubCategoryID"))) {
                    sub = ((JSONObject) o).getString("name");
                }
            }
            // A deal sits near its locality's centre, a little apart from its neighbours.
            String lat = String.format(Locale.ROOT, "%.4f", loc.getDouble("lat") + (id % 5 - 2) * 0.002);
            String lon = String.format(Locale.ROOT, "%.4f", loc.getDouble("lon") + (id % 3 - 1) * 0.002);
            r.append('<').append(tag).append("><RowNumber>").append(i + 1).append("</RowNumber>");
            for (String k : new String[] {"DealID", "Title", "Description", "CompanyName", "ContactPerson", "Address", "Mobile",
                    "StartDate", "ExpiryDate"}) {
                el(r, k, d.getString(k));
            }
            el(r, "IsFeatured", String.valueOf(d.getBoolean("IsFeatured")));
            el(r, "Ranking", String.valueOf(d.getInt("Ranking")));
            el(r, "DealImage", d.getString("DealImage"));
            el(r, "DealCity", d.getString("City"));
            el(r, "Category", d.getString("Category"));
            el(r, "CategoryName", cat.getString("name"));
            el(r, "ShortURL", data.getString("shortUrlBase") + id);
            el(r, "LongitudeInDegree", lon);
            el(r, "LatitudeInDegree", lat);
            el(r, "ReviewCount", String.valueOf(data.getJSONObject("reviews").optJSONArray(d.getString("DealID"), new JSONArray()).length()));
            el(r, "HotDealCategoryName", cat.getString("name"));
            el(r, "HotDealSubCategoryName", sub);
            r.append("</").append(tag).append('>');
        }
        r.append("</Results>");
    }

    // ---- geocoder, images, REST ----

    private Reply geocode(String latlng) {
        String[] p = latlng == null ? new String[0] : latlng.split(",");
        JSONObject out = new JSONObject().put("results", new JSONArray());
        double lat, lon;
        try {
            lat = Double.parseDouble(p[0].trim());
            lon = Double.parseDouble(p[1].trim());
            if (!Double.isFinite(lat) || !Double.isFinite(lon)) {
                throw new NumberFormatException(latlng);
            }
        } catch (RuntimeException e) {
            return Reply.text(200, "application/json; charset=utf-8", out.put("status", "INVALID_REQUEST").toString());
        }
        // Unlike the real reverse geocoder, which looks up the actual address at the point, this
        // always answers OK with the listed city and locality nearest to the point, however far
        // off it lies, and a fixed "Unnamed Road" route.
        JSONObject city = nearest(data.getJSONArray("cities"), lat, lon);
        JSONObject area = nearest(city.getJSONArray("localities"), lat, lon);
        String[][] parts = {{"Unnamed Road", "route"}, {area.getString("name"), "sublocality"},
            {city.getString("name"), "locality"}, {data.getString("country"), "country"}};
        JSONArray components = new JSONArray();
        for (String[] part : parts) {
            components.put(new JSONObject().put("long_name", part[0]).put("short_name", part[0]).put("types", new JSONArray().put(part[1])));
        }
        out.getJSONArray("results").put(new JSONObject().put("address_components", components)
                .put("formatted_address", String.join(", ", parts[0][0], parts[1][0], parts[2][0], parts[3][0]))
                .put("geometry", new JSONObject().put("location", new JSONObject().put("lat", lat).put("lng", lon))));
        return Reply.text(200, "application/json; charset=utf-8", out.put("status", "OK").toString());
    }

    private static JSONObject nearest(JSONArray places, double lat, double lon) {
        JSONObject best = null;
        double bestD = Double.MAX_VALUE;
        for (Object o : places) {
            JSONObject c = (JSONObject) o;
            double dy = c.getDouble("lat") - lat, dx = (c.getDouble("lon") - lon) * Math.cos(Math.toRadians(lat));
            if (dx * dx + dy * dy < bestD) {
                bestD = dx * dx + dy * dy;
                best = c;
            }
        }
        return best;
    }

    /** A PNG of the given size in a colour taken from the name, with a darker frame and diagonal. */
    private static Reply png(String name, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.95f);
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.darker());
        g.drawRect(0, 0, w - 1, h - 1);
        g.drawLine(0, 0, w - 1, h - 1);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    private Reply subscribe(String email, String cities) {
        if (email.isEmpty()) {
            return Reply.text(200, TEXT, "Please give an email address");
        } else if (!email.matches("[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+")) {
            return Reply.text(200, TEXT, "Invalid email address: " + email);
        }
        List<String> names = new ArrayList<>();
        for (String c : cities.split(",")) {
            if (!c.isBlank()) {
                JSONObject city = city(c);
                if (city == null) {
                    return Reply.text(200, TEXT, "Unknown city: " + c.trim());
                }
                names.add(city.getString("name"));
            }
        }
        if (names.isEmpty()) {
            return Reply.text(200, TEXT, "Please select a city");
        }
        return Reply.text(200, TEXT, "Thank you, " + email + " is subscribed to deals in " + String.join(", ", names));
    }

    private Reply upload(Map<String, String> q) {
        for (String field : new String[] {"company", "contactPerson", "email", "contactNumber", "address"}) {
            if (q.getOrDefault(field, "").isBlank()) {
                return Reply.text(200, TEXT, "Missing required field: " + field);
            }
        }
        if (!q.get("email").trim().matches("[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+")) {
            return Reply.text(200, TEXT, "Invalid email address: " + q.get("email"));
        } else if (!q.get("contactNumber").trim().matches("\\d{1,10}")) {
            return Reply.text(200, TEXT, "Invalid contact number: " + q.get("contactNumber"));
        }
        return Reply.text(200, TEXT, "success");
    }

    private Reply reviews(String id) {
        JSONObject deal = deal(id);
        if (deal == null) {
            return Reply.text(404, TEXT, "No deal " + id);
        }
        StringBuilder r = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><DealReviews>");
        for (Object o : data.getJSONObject("reviews").optJSONArray(id, new JSONArray())) {
            JSONObject v = (JSONObject) o;
            el(r.append("<review>"), "dealAdvertiser", deal.getString("CompanyName"));
            for (String k : new String[] {"userName", "userEmailID", "rating", "comment", "reviewDate"}) {
                el(r, k, v.getString(k));
            }
            r.append("</review>");
        }
        return Reply.text(200, XML, r.append("</DealReviews>").toString());
    }

    // ---- data look-ups ----

    private List<JSONObject> deals(Predicate<JSONObject> keep) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : data.getJSONArray("deals")) {
            if (keep.test((JSONObject) o)) {
                found.add((JSONObject) o);
            }
        }
        return found;
    }

    private JSONObject deal(String id) {
        List<JSONObject> found = deals(d -> d.getString("DealID").equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    /** A blank city matches every deal; any other name must be the deal's city. */
    private static boolean inCity(JSONObject deal, String city) {
        return trim(city).isEmpty() || deal.getString("City").equalsIgnoreCase(trim(city));
    }

    private JSONObject city(String name) {
        for (Object o : data.getJSONArray("cities")) {
            if (((JSONObject) o).getString("name").equalsIgnoreCase(trim(name))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject locality(String city, String name) {
        for (Object o : city(city).getJSONArray("localities")) {
            if (((JSONObject) o).getString("name").equals(name)) {
                return (JSONObject) o;
            }
        }
        return city(city);
    }

    private JSONObject category(String id) {
        for (Object o : data.getJSONArray("categories")) {
            if (((JSONObject) o).getString("CatID").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    // ---- small helpers ----

    /** The text of the first element with this local name in a request body, unescaped; null when absent. */
    static String param(String body, String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?(?:/>|>(.*?)</(?:\\w+:)?" + name + ">)", Pattern.DOTALL).matcher(body);
        if (!m.find()) {
            return null;
        }
        String s = m.group(1) == null ? "" : m.group(1);
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.putIfAbsent(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    /** "WxH" (leading digits of each part) clamped to 1..640, or the default. */
    private static int[] size(String s, int w, int h) {
        String[] p = String.valueOf(s).split("x", 2);
        Matcher a = Pattern.compile("^\\d+").matcher(p[0]), b = Pattern.compile("^\\d+").matcher(p.length > 1 ? p[1] : "");
        if (a.find() && b.find()) {
            w = Math.max(1, Math.min(640, Integer.parseInt(a.group())));
            h = Math.max(1, Math.min(640, Integer.parseInt(b.group())));
        }
        return new int[] {w, h};
    }

    /** The description as plain text: tags dropped, entities decoded (for keyword matching). */
    private static String plain(String html) {
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(trim(s));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static StringBuilder el(StringBuilder r, String name, String text) {
        return esc(r.append('<').append(name).append('>'), text).append("</").append(name).append('>');
    }

    private static StringBuilder esc(StringBuilder r, String s) {
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&' -> r.append("&amp;");
                case '<' -> r.append("&lt;");
                case '>' -> r.append("&gt;");
                default -> r.append(c);
            }
        }
        return r;
    }

    private static String esc(String s) {
        return esc(new StringBuilder(), s).toString();
    }
}
