/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): a pop-up screen shown over the current one; modal ones block their caller until disposed. */
package unnamed;

public class Dialog extends AppScreen {
    private static java.util.Timer timer;

    /** The screen that was current when this dialog was shown. */
    AppScreen beneath;
    volatile boolean showing;
    /** Counts the shows and disposals, so a timeout of an earlier show does nothing. */
    private int shown;
    private long timeout;
    int[] margins = new int[4];
    boolean includeTitle;
    boolean modal;

    public Dialog() {
    }

    /**
     * Shows the dialog over the current screen (the ints are its margins from the screen edges).
     * When modal, returns only after dispose(); the toolkit event thread keeps handling events
     * meanwhile.
     */
    public void showPopup(int top, int bottom, int left, int right, boolean includeTitle, boolean modal) {
        margins = new int[] {top, bottom, left, right};
        this.includeTitle = includeTitle;
        this.modal = modal;
        KeyHandler k = KeyHandler.getInstance();
        final int show;
        synchronized (k) {
            AppScreen current = k.getCurrent();
            if (current != this) {
                beneath = current;
            }
            showing = true;
            show = ++shown;
            k.setCurrent(this);
        }
        if (timeout > 0) {
            timer().schedule(new java.util.TimerTask() {
                public void run() {
                    if (shown == show) {
                        dispose();
                    }
                }
            }, timeout);
        }
        if (modal) {
            k.waitUntilDisposed(this);
        }
    }

    /** Hides the dialog: shows the screen beneath again if this is still current, and releases a modal caller. */
    public void dispose() {
        KeyHandler k = KeyHandler.getInstance();
        synchronized (k) {
            boolean wasShowing = showing;
            showing = false;
            shown++;
            if (wasShowing && k.getCurrent() == this) {
                AppScreen s = beneath;
                while (s instanceof Dialog && !((Dialog) s).showing) {
                    s = ((Dialog) s).beneath;
                }
                k.setCurrent(s);
            }
        }
        synchronized (this) {
            notifyAll();
        }
        k.wake();
    }

    /** Disposes the dialog after the given time from its showing. */
    public void setTimeout(long millis) {
        timeout = millis;
    }

    /**
     * A command on a dialog disposes it, then goes to the dialog's own command listeners or, when
     * it has none, to the nearest screen beneath that has some.
     */
    public void dispatchCommand(Command cmd) {
        dispose();
        CommandEvent e = new CommandEvent(cmd);
        if (!commandListeners.isEmpty()) {
            commandListeners.fire(e);
            return;
        }
        AppScreen s = beneath;
        while (s != null && s.commandListeners.isEmpty()) {
            s = s instanceof Dialog ? ((Dialog) s).beneath : null;
        }
        if (s != null) {
            s.commandListeners.fire(e);
        }
    }

    private static synchronized java.util.Timer timer() {
        if (timer == null) {
            timer = new java.util.Timer("dialog-timeouts", true);
        }
        return timer;
    }
}
