/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): a layout placing children by the constraints "West", "East" and "Center" (border-layout semantics); stored only. */
package unnamed;

public class FlowLayout implements Layout {
    public FlowLayout() {
    }
}
