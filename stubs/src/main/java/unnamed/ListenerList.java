/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): the list of action listeners of a button. */
package unnamed;

public class ListenerList {
    final java.util.Vector listeners = new java.util.Vector();

    public ListenerList() {
    }

    public void add(ActionListener l) {
        if (l != null) {
            listeners.addElement(l);
        }
    }

    /** Calls each listener's onCommand in the order they were added. */
    public void fire(CommandEvent e) {
        Object[] ls = AppScreen.snapshot(listeners);
        for (int i = 0; i < ls.length; i++) {
            ((ActionListener) ls[i]).onCommand(e);
        }
    }

    boolean isEmpty() {
        return listeners.isEmpty();
    }
}
