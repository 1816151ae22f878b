/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): a listener for commands and button presses. */
package unnamed;

public interface ActionListener {
    void onCommand(CommandEvent e);
}
