/*
 * Starts the app with no server, then checks the splash screen, HotDeals' 240 by 320 screen size,
 * the network-coverage notice and the MIDlet's end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import in.hotdeals.midlet.HotDeals;

import org.junit.Test;

/** The start, and the city request's failure path with no server. */
public class StartTest {
    @Test
    public void splashThenHomeThenNetworkFailureEndsTheMidlet() throws Exception {
        AppDriver.start(false, null);
        AppDriver.waitForScreen(SplashScreen.class);
        assertEquals(240, HotDeals.screenWidth);
        assertEquals(320, HotDeals.screenHeight);
        Dialog message = AppDriver.waitForDialog("Insufficient Network coverage to process your request.");
        // The notice lies over the loading dialog, which shows the city request was made under it.
        assertSame("the home screen asked for the cities under its loading dialog", AppUtils.loadingDialog, message.beneath);
        AppDriver.waitFor("the MIDlet to end", () -> AppDriver.midletEnded());
    }
}
