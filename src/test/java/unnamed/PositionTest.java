package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** With a device position the app asks the geocoder and picks the nearest city by itself. */
public class PositionTest {
    @Test
    public void positionNearDelhiPicksDelhiAndItsDealsThenTheCityButtonOpensOnePopup() throws Exception {
        AppDriver.start(true, "28.62,77.21");
        HomeScreen home = AppDriver.waitForScreen(HomeScreen.class);
        AppDriver.waitFor("Delhi on the city button", () -> AppDriver.find(home, Button.class, "Delhi"));
        AppDriver.waitFor("Delhi's featured deals", () -> AppDriver.server.requests().stream()
                .anyMatch(r -> r.contains("<City>Delhi</City><IsFeatured>true</IsFeatured>")));
        assertTrue(AppDriver.server.requests().get(0).contains("/maps/api/geocode/json?latlng=28.62,77.21"));

        // The first city tap loads the cities and opens one popup, so one Cancel brings home back.
        AppDriver.press(AppDriver.find(home, Button.class, "Delhi"));
        AppDriver.waitFor("the city popup", () -> AppDriver.current() instanceof Dialog && AppDriver.describe(AppDriver.current()).contains("Pune"));
        AppDriver.command("Cancel");
        AppDriver.waitForScreen(HomeScreen.class);
        Thread.sleep(1000);
        assertSame(home, AppDriver.current());
    }
}
