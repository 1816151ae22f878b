/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): the base of every widget: its parent, styles, size hints, focus and the hooks a button overrides. */
package unnamed;

public class Component implements Focusable {
    Container parent;
    private final Style unselectedStyle = new Style();
    private final Style selectedStyle = new Style();
    private final Style pressedStyle = new Style();
    private final Style disabledStyle = new Style();
    int preferredWidth = -1;
    int preferredHeight = -1;
    boolean focusable = true;
    boolean enabled = true;
    boolean sizeDirty;
    boolean dragging;
    private String styleId = "";
    private Action action;
    private EventHandler eventHandler;
    /** The screen whose LCDUI form holds this component's items (an item belongs to one form). */
    AppScreen itemScreen;

    public Style getUnselectedStyle() {
        return unselectedStyle;
    }

    public Style getSelectedStyle() {
        return selectedStyle;
    }

    public Style getPressedStyle() {
        return pressedStyle;
    }

    public Style getDisabledStyle() {
        return disabledStyle;
    }

    public void setPreferredWidth(int width) {
        preferredWidth = width;
    }

    public void setPreferredHeight(int height) {
        preferredHeight = height;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Shows the change: the screen holding this component is brought up to date if it is shown. */
    public void repaint() {
        changed();
    }

    public void requestFocus() {
        AppScreen screen = getScreen();
        if (screen != null) {
            screen.setFocused(this);
        }
    }

    /** The screen (or dialog) this component is on, or null while it is on none. */
    public AppScreen getScreen() {
        Component c = this;
        while (c != null && !(c instanceof AppScreen)) {
            c = c.parent;
        }
        return (AppScreen) c;
    }

    public void setStyleId(String id) {
        styleId = id;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setSizeDirty(boolean dirty) {
        sizeDirty = dirty;
    }

    void resetDrag() {
        dragging = false;
    }

    void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public Action getAction() {
        if (action == null) {
            action = Platform.getInstance().findAction(styleId, "default");
            action.attach(this);
        }
        return action;
    }

    void checkAnimation() {
    }

    void onFocusGained() {
    }

    void onFocusLost() {
    }

    void fireAction() {
    }

    public void onKeyDown(int keyCode) {
    }

    public void onKeyRepeat(int keyCode) {
    }

    public void onKeyUp(int keyCode) {
    }

    public void onPointerUp(int x, int y) {
    }

    public void onPointerHover(int[] x, int[] y) {
    }

    public void onPointerHoverReleased(int[] x, int[] y) {
    }

    public void onPointerDown(int x, int y) {
    }

    public void setEventHandler(EventHandler handler) {
        eventHandler = handler;
    }

    protected void clickAndRelease() {
        fireAction();
    }

    protected boolean canBeActivated() {
        return false;
    }

    protected void resetState() {
    }

    protected Handler createHandler() {
        return Platform.getInstance().getFactory().createHandler(this);
    }

    protected Renderer createRenderer() {
        return getAction().getRenderer();
    }

    /** What a user's press does (the LCDUI bridge and the tests call it on the toolkit thread). */
    void press() {
        if (this instanceof Button) {
            ((Button) this).release();
        }
    }

    /** Brings the display up to date if this component is on the screen shown now. */
    void changed() {
        AppScreen screen = getScreen();
        if (screen != null) {
            screen.refreshDisplay();
        }
    }

    /** Appends the LCDUI items that show this component (see AppScreen). */
    void addItems(java.util.Vector out, AppScreen screen) {
    }

    /** False (and forget the cached items) when the items are to go on another screen's form. */
    boolean sameScreen(AppScreen screen) {
        if (itemScreen == screen) {
            return true;
        }
        itemScreen = screen;
        return false;
    }
}
