/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): binds event handlers to components and makes their input handlers. */
package unnamed;

public class HandlerFactory {
    private final java.util.Hashtable bound = new java.util.Hashtable();

    public void bind(EventHandler handler, Component component) {
        if (handler == null) {
            bound.remove(component);
        } else {
            bound.put(component, handler);
        }
    }

    public Handler createHandler(Component component) {
        return new Handler() {
        };
    }
}
