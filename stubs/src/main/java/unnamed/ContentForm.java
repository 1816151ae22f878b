/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): a label: a text and an optional icon. */
package unnamed;

public class ContentForm extends Component {
    private String text = "";
    private ImageLoader icon;
    int alignment;
    int textPosition;
    private javax.microedition.lcdui.Item item;

    public ContentForm() {
    }

    public ContentForm(String text) {
        setText(text);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        changed();
    }

    public String getText() {
        return text;
    }

    public void setIcon(ImageLoader icon) {
        this.icon = icon;
        changed();
    }

    public ImageLoader getIcon() {
        return icon;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setTextPosition(int position) {
        textPosition = position;
    }

    void addItems(java.util.Vector out, AppScreen screen) {
        if (!sameScreen(screen) || item == null || !AppScreen.fits(item, icon)) {
            item = AppScreen.newItem(icon, this instanceof Button, this, null, -1);
        }
        ImageLoader bg = getUnselectedStyle().bgImage;
        // A button with neither text nor icon shows the name of its background image.
        boolean named = text.length() == 0 && icon == null && bg != null && this instanceof Button;
        AppScreen.update(item, named ? bg.getName() : text, icon);
        out.addElement(item);
    }
}
