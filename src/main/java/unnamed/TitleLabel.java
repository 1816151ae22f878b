/*
 * Shows fixed text on a ContentForm that cannot take focus, with black text, alignment 1,
 * borderless unselected and selected styles, a transparent unselected background and system font
 * (0, 1, 8).
 */
package unnamed;

public final class TitleLabel extends ContentForm
{

    public TitleLabel(String s)
    {
        setText(s);
        getUnselectedStyle().setBgTransparency(0);
        setAlignment(1);
        setFocusable(false);
        getUnselectedStyle().setFgColor(0);
        getUnselectedStyle().setBorder(Border.createEmpty());
        getSelectedStyle().setBorder(Border.createEmpty());
        getUnselectedStyle().setFont(Font.createSystemFont(0, 1, 8));
    }
}
