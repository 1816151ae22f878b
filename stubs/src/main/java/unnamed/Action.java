/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): a named drawing/behaviour action attached to components. */
package unnamed;

public class Action {
    private final java.util.Vector attached = new java.util.Vector();
    private Object behavior;
    private final Renderer renderer = new Renderer() {
    };

    public void attach(Component component) {
        if (!attached.contains(component)) {
            attached.addElement(component);
        }
    }

    public void detach(Component component) {
        attached.removeElement(component);
    }

    public Object getBehavior() {
        return behavior;
    }

    public void setBehavior(Object behavior) {
        this.behavior = behavior;
    }

    public Renderer getRenderer() {
        return renderer;
    }
}
