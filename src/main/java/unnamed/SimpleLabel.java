/*
 * Shows fixed text in a TextArea that cannot be edited or focused, with a borderless, transparent
 * unselected style.
 */
package unnamed;

public final class SimpleLabel extends TextArea
{

    public SimpleLabel(String s)
    {
        setText(s);
        setEditable(false);
        setFocusable(false);
        getUnselectedStyle().setBorder(Border.createEmpty());
        getUnselectedStyle().setBgTransparency(0);
    }
}
