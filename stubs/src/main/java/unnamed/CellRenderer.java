/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): makes the component shown for one row of a list. */
package unnamed;

public interface CellRenderer {
    Component getCellComponent(ItemList list, Object value, int index, boolean selected);
}
