/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): a component that holds others, in order, each with its layout constraint. */
package unnamed;

import java.util.Vector;

public class Container extends Component {
    /** The children in order, and beside them the constraint each was added with (or null). */
    final Vector children = new Vector();
    final Vector constraints = new Vector();
    Layout layout;
    boolean scrollable;
    boolean scrollableX;
    boolean scrollableY;

    public Container() {
        this(new FormLayout(2));
    }

    public Container(Layout layout) {
        this.layout = layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void addComponent(Component c) {
        addComponent(null, c);
    }

    public void addComponent(String constraint, Component c) {
        if (c.parent != null) {
            c.parent.removeComponent(c);
        }
        synchronized (children) {
            children.addElement(c);
            constraints.addElement(constraint);
            c.parent = this;
        }
        changed();
    }

    public void removeComponent(Component c) {
        synchronized (children) {
            int i = children.indexOf(c);
            if (i < 0) {
                return;
            }
            children.removeElementAt(i);
            constraints.removeElementAt(i);
            c.parent = null;
        }
        changed();
    }

    public void removeAll() {
        synchronized (children) {
            for (int i = 0; i < children.size(); i++) {
                ((Component) children.elementAt(i)).parent = null;
            }
            children.removeAllElements();
            constraints.removeAllElements();
        }
        changed();
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setScrollableX(boolean scrollable) {
        scrollableX = scrollable;
    }

    public void setScrollableY(boolean scrollable) {
        scrollableY = scrollable;
    }

    void addItems(Vector out, AppScreen screen) {
        Object[] cs = AppScreen.snapshot(children);
        for (int i = 0; i < cs.length; i++) {
            ((Component) cs[i]).addItems(out, screen);
        }
    }
}
