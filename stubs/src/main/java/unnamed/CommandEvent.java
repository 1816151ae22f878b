/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): the event a command, button, list or date picker sends. */
package unnamed;

public class CommandEvent {
    private final Object source;
    private boolean consumed;

    public CommandEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    public void consume() {
        consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
