/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): the display: screen size, key mapping, the screen shown now, and the one toolkit event thread. */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class KeyHandler {
    private static KeyHandler instance;

    private Display display;
    private Canvas canvas;
    private int width;
    private int height;
    private volatile AppScreen current;
    private Displayable shown;
    /** Work queued for the toolkit event thread. */
    private final Vector queue = new Vector();
    private final Thread eventThread;

    private KeyHandler() {
        eventThread = new Thread("toolkit-events") {
            public void run() {
                while (true) {
                    runOne(1000);
                }
            }
        };
        eventThread.setDaemon(true);
        eventThread.start();
    }

    public static synchronized KeyHandler getInstance() {
        if (instance == null) {
            instance = new KeyHandler();
        }
        return instance;
    }

    /** Keeps the MIDlet's display (called once, from the MIDlet's startApp). */
    public static void init(MIDlet midlet) {
        KeyHandler k = getInstance();
        synchronized (k) {
            k.display = Display.getDisplay(midlet);
            k.shown = null;
        }
        k.syncDisplay();
    }

    public int getGameAction(int keyCode) {
        try {
            return canvas().getGameAction(keyCode);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public int getDisplayWidth() {
        measure();
        return width;
    }

    public int getDisplayHeight() {
        measure();
        return height;
    }

    /** The screen or dialog shown now (null before the first show). */
    public AppScreen getCurrent() {
        return current;
    }

    /** Queues work for the toolkit event thread; app code from LCDUI callbacks only runs there. */
    void callSerially(Runnable r) {
        synchronized (queue) {
            queue.addElement(r);
            queue.notifyAll();
        }
    }

    /** Makes screen the one shown (null keeps the display as it is). */
    synchronized void setCurrent(AppScreen screen) {
        if (screen != null) {
            current = screen;
            syncDisplay();
        }
    }

    /** Brings the LCDUI display up to date with the current screen. */
    synchronized void syncDisplay() {
        AppScreen screen = current;
        if (display == null || screen == null) {
            return;
        }
        try {
            Displayable d = screen.syncForm();
            if (d != shown) {
                shown = d;
                display.setCurrent(d);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns once dialog is disposed. On the toolkit event thread, queued events keep running
     * meanwhile (a nested loop); any other thread just waits.
     */
    void waitUntilDisposed(Dialog dialog) {
        if (Thread.currentThread() == eventThread) {
            while (dialog.showing) {
                runOne(50);
            }
            return;
        }
        synchronized (dialog) {
            while (dialog.showing) {
                try {
                    dialog.wait(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /** Wakes the event thread so that a nested loop re-checks its dialog. */
    void wake() {
        synchronized (queue) {
            queue.notifyAll();
        }
    }

    /** Runs the next queued piece of work, waiting up to maxWait ms for one. */
    private void runOne(long maxWait) {
        Runnable r = null;
        synchronized (queue) {
            if (queue.isEmpty()) {
                try {
                    queue.wait(maxWait);
                } catch (InterruptedException e) {
                    return;
                }
            }
            if (!queue.isEmpty()) {
                r = (Runnable) queue.elementAt(0);
                queue.removeElementAt(0);
            }
        }
        if (r != null) {
            try {
                r.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private synchronized Canvas canvas() {
        if (canvas == null) {
            canvas = new Canvas() {
                protected void paint(Graphics g) {
                }
            };
            canvas.setFullScreenMode(true);
        }
        return canvas;
    }

    private synchronized void measure() {
        if (width > 0) {
            return;
        }
        try {
            width = canvas().getWidth();
            height = canvas().getHeight();
        } catch (RuntimeException | LinkageError e) {
            width = 0;
        }
        if (width <= 0 || height <= 0) {
            width = 240;
            height = 320;
        }
    }
}
