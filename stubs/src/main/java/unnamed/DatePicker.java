/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): a date chooser. */
package unnamed;

public class DatePicker extends Component {
    private java.util.Date date = new java.util.Date();
    final ListenerList actionListeners = new ListenerList();
    private javax.microedition.lcdui.DateField field;

    public DatePicker() {
    }

    public void addActionListener(ActionListener l) {
        actionListeners.add(l);
    }

    public java.util.Date getDate() {
        return date;
    }

    /** What the user's choice does: stores the date and tells the action listeners. */
    void pick(java.util.Date date) {
        this.date = date;
        actionListeners.fire(new CommandEvent(this));
        changed();
    }

    void addItems(java.util.Vector out, AppScreen screen) {
        if (!sameScreen(screen) || field == null) {
            field = new javax.microedition.lcdui.DateField(null, javax.microedition.lcdui.DateField.DATE);
        }
        if (!date.equals(field.getDate())) {
            field.setDate(date);
        }
        screen.own(field, this);
        out.addElement(field);
    }
}
