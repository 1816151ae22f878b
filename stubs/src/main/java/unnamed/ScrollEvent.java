/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): a listener told when a list model selection moves. */
package unnamed;

public interface ScrollEvent {
    void onSelectionChanged(int oldIndex, int newIndex);
}
