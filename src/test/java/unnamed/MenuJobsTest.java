/*
 * Drives the app through its home menu: it starts the app, picks the first city, then issues How
 * it Works, three URL commands and Exit in turn. A Message listener is registered before start and
 * keeps the text after the ASKED prefix from each matching message. This turns the app's URL-open
 * requests into an ordered list. Each command waits for the list to reach its expected size before
 * the next one runs, so index n-1 always holds the nth command's URL.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.microemu.app.ui.Message;

/** From the home screen's menu: How it Works, the three addresses the phone is asked to open, Exit. */
public class MenuJobsTest {
    /**
     * The prefix of the message the emulator posts when the MIDlet asks the device to open a URL;
     * cutting its length off leaves the bare URL.
     */
    private static final String ASKED = "MIDlet requests that the device handle the following URL: ";

    @Test
    public void howItWorksThenShareThenPrivacyThenTermsThenExit() throws Exception {
        // Copy-on-write because the listener adds from the thread that posts messages while the
        // test thread reads size and elements.
        List<String> urls = new CopyOnWriteArrayList<>();
        Message.addListener((level, title, text, thrown) -> {
            // Some messages carry no text, hence the null check before the prefix test.
            if (text != null && text.startsWith(ASKED)) {
                urls.add(text.substring(ASKED.length()));
            }
        });
        AppDriver.start(true, null);
        AppDriver.pressRow(AppDriver.find(AppDriver.waitForDialog("Select City"), ItemList.class, null), 0);
        HomeScreen home = AppDriver.waitForScreen(HomeScreen.class);
        // Waiting for Mumbai's deal text makes sure the home screen has loaded before any menu
        // command is sent.
        AppDriver.waitFor("Mumbai's deals", () -> AppDriver.describe(home).contains("Bowling: third game free"));

        // The help screen shows its image; Back returns to the same home screen.
        AppDriver.command("How it Works");
        HowToScreen how = AppDriver.waitForScreen(HowToScreen.class);
        ContentForm image = AppDriver.find(how, TitleLabel.class, null);
        assertNotNull(image.getIcon());
        assertEquals("How", image.getIcon().getName());
        AppDriver.command("Back");
        // assertSame proves Back returns to the existing home screen instance, not a newly built
        // one.
        assertSame(home, AppDriver.waitForScreen(HomeScreen.class));

        // Each command asks the phone to open its address.
        AppDriver.command("Share HD App");
        // The list only grows, so once its size is 1 the share command's URL is at index 0.
        AppDriver.waitFor("the share address", () -> urls.size() == 1);
        assertEquals("http://m.facebook.com/sharer.php?u=http%3a%2f%2fstore%2eovi%2ecom%2fcontent%2f320773"
                + "&t=Hot%20Deals%20Nokia%20S40%20application", urls.get(0));
        AppDriver.command("Privacy Policy");
        AppDriver.waitFor("the privacy address", () -> urls.size() == 2);
        assertEquals("http://www.deals-portal.example/privacy", urls.get(1));
        AppDriver.command("Terms of Use");
        AppDriver.waitFor("the terms address", () -> urls.size() == 3);
        assertEquals("http://www.deals-portal.example/termsOfUse", urls.get(2));

        // Exit ends the MIDlet.
        AppDriver.command("Exit");
        AppDriver.waitFor("the MIDlet to end", () -> AppDriver.midletEnded());
    }
}
