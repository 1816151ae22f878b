/*
 * Callback type with one method receiving a Deal and one taking no arguments.
 */
package unnamed;

public interface ResultListener {

    public void onResult(Deal deal);

    public void onDone();
}
