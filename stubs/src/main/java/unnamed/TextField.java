/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): a one-line text input that tells its listeners when the user changes the text. */
package unnamed;

public class TextField extends TextArea {
    final java.util.Vector dataListeners = new java.util.Vector();

    public TextField(String text) {
        super(text);
    }

    public void addDataChangeListener(ListEvent l) {
        dataListeners.addElement(l);
    }

    /**
     * What the user's typing does: stores the text, tells the listeners, then refreshes the lists of
     * the screen shown now.
     */
    void type(String text) {
        setText(text);
        Object[] ls = AppScreen.snapshot(dataListeners);
        for (int i = 0; i < ls.length; i++) {
            ((ListEvent) ls[i]).onDataChanged(-1, -1);
        }
        AppScreen current = KeyHandler.getInstance().getCurrent();
        if (current != null) {
            current.refreshDisplay();
        }
    }

    /** A field that cannot be edited or focused shows as plain text (MicroEmulator ignores UNEDITABLE). */
    void addItems(java.util.Vector out, AppScreen screen) {
        if (!editable || !focusable) {
            super.addItems(out, screen);
            return;
        }
        String text = getText();
        javax.microedition.lcdui.TextField field;
        if (sameScreen(screen) && item instanceof javax.microedition.lcdui.TextField) {
            field = (javax.microedition.lcdui.TextField) item;
        } else {
            field = new javax.microedition.lcdui.TextField(null, "", Math.max(256, text.length()),
                    javax.microedition.lcdui.TextField.ANY);
            item = field;
        }
        if (field.getMaxSize() < text.length()) {
            field.setMaxSize(text.length());
        }
        if (!text.equals(field.getString())) {
            field.setString(text);
        }
        screen.own(field, this);
        out.addElement(field);
    }
}
