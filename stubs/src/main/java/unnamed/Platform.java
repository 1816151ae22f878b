/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): the platform object a button asks for its event-handler factory and its actions. */
package unnamed;

public class Platform {
    private static final Platform INSTANCE = new Platform();
    private final HandlerFactory factory = new HandlerFactory();

    public static Platform getInstance() {
        return INSTANCE;
    }

    public HandlerFactory getFactory() {
        return factory;
    }

    /** A fresh action for the given style id and action name (e.g. "Button", "press"). */
    public Action findAction(String styleId, String actionName) {
        return new Action();
    }
}
