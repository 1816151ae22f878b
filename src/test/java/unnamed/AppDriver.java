package unnamed;

import in.hotdeals.midlet.HotDeals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import stubs.ReplacementServer;

/**
 * Test helper: starts the replacement server (or leaves its port dead), points the JVM proxy at it,
 * runs the MIDlet headless in MicroEmulator once per test class (Surefire forks a JVM per class)
 * and drives it through the toolkit stand-in's own entry points, on the toolkit's event thread.
 */
final class AppDriver {
    static ReplacementServer server;

    private AppDriver() {
    }

    /** serverUp false: the proxy points at a local port where nothing listens. */
    static void start(boolean serverUp, String location) throws Exception {
        int port;
        if (serverUp) {
            server = ReplacementServer.start(0);
            port = server.port();
        } else {
            ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
            port = free.getLocalPort();
            free.close();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        if (location != null) {
            System.setProperty("location", location);
        }
        Headless.main(new String[] {"--device", "org/microemu/device/large/device.xml", "--rms", "memory",
                "--appclassloader", "system", HotDeals.class.getName()});
    }

    static boolean midletEnded() {
        return MIDletBridge.getMIDletContext(MIDletBridge.getCurrentMIDlet()) == null
                || !(MIDletBridge.getCurrentMIDlet() instanceof HotDeals);
    }

    static AppScreen current() {
        return KeyHandler.getInstance().getCurrent();
    }

    /** Polls every 50 ms for up to 20 s until the probe gives a non-null, non-false value. */
    static <T> T waitFor(String what, Callable<T> probe) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            T value = probe.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what + "; current screen: " + describe(current()));
    }

    static <T extends AppScreen> T waitForScreen(final Class<T> type) throws Exception {
        return type.cast(waitFor(type.getSimpleName(), () -> type.isInstance(current()) ? current() : null));
    }

    /** The current screen once it is a Dialog holding the text. */
    static Dialog waitForDialog(final String text) throws Exception {
        return (Dialog) waitFor("a dialog saying " + text,
                () -> current() instanceof Dialog && describe(current()).contains(text) ? current() : null);
    }

    /** Depth-first search of the tree for a component of the type whose text equals text (any text when null). */
    static <T extends Component> T find(Component root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(textOf(root)))) {
            return type.cast(root);
        }
        if (root instanceof Container) {
            Vector children = ((Container) root).children;
            for (int i = 0; i < children.size(); i++) {
                T found = find((Component) children.elementAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first button of the tree whose icon was loaded under this name (icon-only buttons have no text). */
    static Button findIcon(Component root, String icon) {
        if (root instanceof Button && ((Button) root).getIcon() != null && icon.equals(((Button) root).getIcon().getName())) {
            return (Button) root;
        }
        Vector children = root instanceof Container ? ((Container) root).children : new Vector();
        for (int i = 0; i < children.size(); i++) {
            Button found = findIcon((Component) children.elementAt(i), icon);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String textOf(Component c) {
        if (c instanceof ContentForm) {
            return ((ContentForm) c).getText();
        }
        if (c instanceof TextArea) {
            return ((TextArea) c).getText();
        }
        return null;
    }

    /** The text of each row of a list, as its renderer shows it. */
    static Vector rows(ItemList list) {
        Vector rows = new Vector();
        ItemSource model = list.getModel();
        for (int i = 0; i < model.getSize(); i++) {
            rows.addElement(textOf(list.getRenderer().getCellComponent(list, model.getItem(i), i, false)));
        }
        return rows;
    }

    /** Every text of the tree, one a line, for assertions and failure messages. */
    static String describe(Component root) {
        StringBuffer sb = new StringBuffer(root == null ? "none" : root.getClass().getSimpleName()).append('\n');
        describe(root, sb);
        return sb.toString();
    }

    private static void describe(Component c, StringBuffer sb) {
        String text = textOf(c);
        if (text != null) {
            sb.append(text).append('\n');
        }
        if (c instanceof ItemList) {
            sb.append(rows((ItemList) c)).append('\n');
        }
        if (c instanceof Container) {
            Vector children = ((Container) c).children;
            for (int i = 0; i < children.size(); i++) {
                describe((Component) children.elementAt(i), sb);
            }
        }
    }

    static void press(final Component c) {
        KeyHandler.getInstance().callSerially(() -> c.press());
    }

    static void pressRow(final ItemList list, final int row) {
        KeyHandler.getInstance().callSerially(() -> list.pressRow(row));
    }

    static void type(final TextField field, final String text) {
        KeyHandler.getInstance().callSerially(() -> field.type(text));
    }

    static void command(final String label) throws Exception {
        final AppScreen screen = waitFor("a command " + label, () -> current() != null && current().findCommand(label) != null ? current() : null);
        KeyHandler.getInstance().callSerially(() -> screen.runCommand(screen.findCommand(label)));
    }
}
