/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): the behaviour a press action gives a button. */
package unnamed;

public class ButtonAction {
    final Button button;

    public ButtonAction(Button button) {
        this.button = button;
    }
}
