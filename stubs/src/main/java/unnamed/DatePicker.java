/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): a date chooser. */
package unnamed;

public class DatePicker extends Component {
    private java.util.Date date = new java.util.Date();
    final ListenerList actionListeners = new ListenerList();
    private javax.microedition.lcdui.DateField field;
    /** The Date object last put in the field. */
    private java.util.Date shown;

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

    /**
     * Picks a date saved in MicroEmulator's calendar: Save puts a new Date object in the field.
     * FIRE only opens the calendar, and Back leaves the field as it was. The KeyHandler lock keeps
     * addItems from setting the field meanwhile.
     */
    void pickSaved() {
        java.util.Date saved;
        synchronized (KeyHandler.getInstance()) {
            saved = field == null ? null : field.getDate();
            if (saved == null || saved == shown) {
                return;
            }
            shown = saved;
        }
        pick(saved);
    }

    void addItems(java.util.Vector out, AppScreen screen) {
        if (!sameScreen(screen) || field == null) {
            field = new javax.microedition.lcdui.DateField(null, javax.microedition.lcdui.DateField.DATE);
            shown = null;
        }
        if (date != shown) {
            field.setDate(date);
            shown = date;
        }
        screen.own(field, this);
        out.addElement(field);
    }
}
