/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): the list model a list widget shows. */
package unnamed;

public interface ItemSource {
    Object getItem(int index);

    int getSize();

    int getSelectedIndex();

    void setSelectedIndex(int index);

    void addListener(ListEvent l);

    void removeListener(ListEvent l);

    void addScrollListener(ScrollEvent l);

    void removeScrollListener(ScrollEvent l);
}
