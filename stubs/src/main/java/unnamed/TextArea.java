/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): a block of text; read-only ones show as plain text. */
package unnamed;

public class TextArea extends Component {
    private String text = "";
    boolean editable = true;
    int alignment;
    javax.microedition.lcdui.Item item;

    public TextArea() {
    }

    public TextArea(String text) {
        setText(text);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        changed();
    }

    public String getText() {
        return text;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        changed();
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    void addItems(java.util.Vector out, AppScreen screen) {
        if (!sameScreen(screen) || !(item instanceof javax.microedition.lcdui.StringItem)) {
            item = new javax.microedition.lcdui.StringItem(null, "");
        }
        AppScreen.update(item, getText(), null);
        out.addElement(item);
    }
}
