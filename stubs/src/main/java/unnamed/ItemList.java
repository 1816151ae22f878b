/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): a list widget showing the rows of its model through a cell renderer. */
package unnamed;

import java.util.Vector;

public class ItemList extends Component {
    private final ItemSource model;
    private CellRenderer renderer;
    int fixedSelection;
    boolean smoothScrolling;
    int itemGap;
    final ListenerList actionListeners = new ListenerList();
    /** The LCDUI item of each row, reused while the row keeps its kind. */
    private final Vector rows = new Vector();

    public ItemList(ItemSource model) {
        this.model = model;
        DelegatingCallback cb = new DelegatingCallback(this);
        model.addListener(cb);
        model.addScrollListener(cb);
    }

    public void setRenderer(CellRenderer renderer) {
        this.renderer = renderer;
        changed();
    }

    public void setFixedSelection(int mode) {
        fixedSelection = mode;
    }

    public void setSmoothScrolling(boolean smooth) {
        smoothScrolling = smooth;
    }

    public void setItemGap(int gap) {
        itemGap = gap;
    }

    public void addActionListener(ActionListener l) {
        actionListeners.add(l);
    }

    public int getSelectedIndex() {
        return model.getSelectedIndex();
    }

    /** The model's size changed: the rows are shown again. */
    public void resize(int oldSize, int newSize) {
        changed();
    }

    /** The model's selection or content changed: the rows are shown again. */
    public void refresh() {
        changed();
    }

    ItemSource getModel() {
        return model;
    }

    CellRenderer getRenderer() {
        return renderer;
    }

    /** What the user's press on a row does: selects it and tells the action listeners. */
    void pressRow(int index) {
        model.setSelectedIndex(index);
        actionListeners.fire(new CommandEvent(this));
        changed();
    }

    void addItems(Vector out, AppScreen screen) {
        if (!sameScreen(screen)) {
            rows.removeAllElements();
        }
        int n = 0;
        try {
            int size = model.getSize();
            int selected = model.getSelectedIndex();
            for (; n < size; n++) {
                Object value = model.getItem(n);
                Component c = renderer == null ? null : renderer.getCellComponent(this, value, n, n == selected);
                String text;
                ImageLoader icon = null;
                if (c instanceof ContentForm) {
                    text = ((ContentForm) c).getText();
                    icon = ((ContentForm) c).getIcon();
                } else if (c instanceof TextArea) {
                    text = ((TextArea) c).getText();
                } else {
                    text = String.valueOf(value);
                }
                javax.microedition.lcdui.Item item = n < rows.size() ? (javax.microedition.lcdui.Item) rows.elementAt(n) : null;
                if (item == null || !AppScreen.fits(item, icon)) {
                    item = AppScreen.newItem(icon, true, null, this, n);
                    if (n < rows.size()) {
                        rows.setElementAt(item, n);
                    } else {
                        rows.addElement(item);
                    }
                }
                AppScreen.update(item, text, icon);
                out.addElement(item);
            }
        } catch (RuntimeException e) {
            // The model changed while its rows were read; the next refresh shows it.
        }
        if (rows.size() > n) {
            rows.setSize(n);
        }
    }
}
