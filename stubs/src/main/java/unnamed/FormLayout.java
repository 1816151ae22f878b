/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): a box layout, 1 = a row (X), 2 = a column (Y); stored only. */
package unnamed;

public class FormLayout implements Layout {
    final int axis;

    public FormLayout(int axis) {
        this.axis = axis;
    }
}
