/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): a listener told when data (a list model or a text field) changes. */
package unnamed;

public interface ListEvent {
    void onDataChanged(int oldSize, int newSize);
}
