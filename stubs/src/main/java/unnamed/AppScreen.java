/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): a full screen (form) with commands; shown through an LCDUI Form built from its tree. */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ShownForm;
import javax.microedition.lcdui.StringItem;

public class AppScreen extends Container {
    /** The commands added, in order. */
    final Vector commands = new Vector();
    final ListenerList commandListeners = new ListenerList();
    private final Style menuStyle = new Style();
    final Vector animated = new Vector();
    Component focused;

    private Form form;
    /** toolkit Command to LCDUI command and back. */
    private final Hashtable toLcdui = new Hashtable();
    private final Hashtable fromLcdui = new Hashtable();
    /** LCDUI input item to the TextField or DatePicker it shows. */
    private volatile Hashtable owners = new Hashtable();
    private Hashtable building = new Hashtable();

    public AppScreen() {
    }

    /** Makes this screen the one shown. */
    public void show() {
        KeyHandler.getInstance().setCurrent(this);
    }

    public void addCommand(Command cmd) {
        commands.addElement(cmd);
        refreshDisplay();
    }

    public void addCommandListener(ActionListener l) {
        commandListeners.add(l);
    }

    /** The style of the whole screen (font, colours and background of the form body). */
    public Style getMenuStyle() {
        return menuStyle;
    }

    public void registerAnimated(Focusable f) {
        if (!animated.contains(f)) {
            animated.addElement(f);
        }
    }

    /** Sends CommandEvent(cmd) to this screen's command listeners. */
    public void dispatchCommand(Command cmd) {
        commandListeners.fire(new CommandEvent(cmd));
    }

    /** What the user's choice of a screen command does (runs on the toolkit thread). */
    void runCommand(Command cmd) {
        dispatchCommand(cmd);
    }

    /** The command with this label, or null. */
    Command findCommand(String label) {
        Object[] cs = snapshot(commands);
        for (int i = 0; i < cs.length; i++) {
            if (((Command) cs[i]).getLabel().equals(label)) {
                return (Command) cs[i];
            }
        }
        return null;
    }

    /** Brings the LCDUI form up to date if this screen is the one shown. */
    void refreshDisplay() {
        KeyHandler k = KeyHandler.getInstance();
        if (k.getCurrent() == this) {
            k.syncDisplay();
        }
    }

    void setFocused(Component c) {
        Component old = focused;
        if (old == c) {
            return;
        }
        focused = c;
        if (old != null) {
            old.onFocusLost();
        }
        c.onFocusGained();
    }

    void own(Item item, Component c) {
        building.put(item, c);
    }

    /** Builds or updates the LCDUI form of this screen (called by KeyHandler, under its lock). */
    Displayable syncForm() {
        if (form == null) {
            form = new ShownForm(this::pickSavedDates);
            form.setCommandListener((c, d) -> {
                final Command cmd = (Command) fromLcdui.get(c);
                if (cmd != null) {
                    KeyHandler.getInstance().callSerially(() -> runCommand(cmd));
                }
            });
            form.setItemStateListener(item -> {
                Object owner = owners.get(item);
                if (item instanceof PressItem) {
                    PressItem p = (PressItem) item;
                    if (p.isSelected(0)) {
                        p.setSelectedIndex(0, false);
                        KeyHandler.getInstance().callSerially(p.press);
                    }
                } else if (owner instanceof TextField) {
                    final TextField field = (TextField) owner;
                    final String text = ((javax.microedition.lcdui.TextField) item).getString();
                    KeyHandler.getInstance().callSerially(() -> field.type(text));
                }
            });
        }
        building = new Hashtable();
        Vector want = new Vector();
        addItems(want, this);
        owners = building;
        int n = form.size();
        int m = want.size();
        int head = 0;
        while (head < n && head < m && form.get(head) == want.elementAt(head)) {
            head++;
        }
        int tail = 0;
        while (tail < n - head && tail < m - head && form.get(n - 1 - tail) == want.elementAt(m - 1 - tail)) {
            tail++;
        }
        for (int i = n - 1 - tail; i >= head; i--) {
            form.delete(i);
        }
        for (int i = head; i < m - tail; i++) {
            form.insert(i, (Item) want.elementAt(i));
        }
        Object[] cs = snapshot(commands);
        for (int i = 0; i < cs.length; i++) {
            javax.microedition.lcdui.Command lc = (javax.microedition.lcdui.Command) toLcdui.get(cs[i]);
            if (lc == null) {
                lc = new javax.microedition.lcdui.Command(((Command) cs[i]).getLabel(),
                        javax.microedition.lcdui.Command.SCREEN, i + 1);
                toLcdui.put(cs[i], lc);
                fromLcdui.put(lc, cs[i]);
                form.addCommand(lc);
            }
        }
        return form;
    }

    /** Queues the check of each DatePicker on this form for a date saved in MicroEmulator's calendar. */
    private void pickSavedDates() {
        Object[] pickers = owners.values().toArray();
        for (int i = 0; i < pickers.length; i++) {
            if (pickers[i] instanceof DatePicker) {
                KeyHandler.getInstance().callSerially(((DatePicker) pickers[i])::pickSaved);
            }
        }
    }

    // Helpers shared by the widgets that show as LCDUI items.

    static Object[] snapshot(Vector v) {
        synchronized (v) {
            Object[] a = new Object[v.size()];
            v.copyInto(a);
            return a;
        }
    }

    /**
     * A button or list row: MicroEmulator's LCDUI focuses only input items, so it shows as a
     * one-entry MULTIPLE ChoiceGroup; checking the entry (FIRE) unchecks it and queues the press.
     */
    static final class PressItem extends ChoiceGroup {
        final Runnable press;

        PressItem(Runnable press) {
            super(null, Choice.MULTIPLE);
            append("", null);
            this.press = press;
        }
    }

    /** Whether item can show a label with (ImageItem) or without (StringItem) this icon. */
    static boolean fits(Item item, ImageLoader icon) {
        return item instanceof PressItem || (icon != null && icon.image != null) == (item instanceof ImageItem);
    }

    /**
     * A new item: a label shows as a StringItem or ImageItem; a button, or a list row, as a
     * PressItem whose press queues target.press(), or list.pressRow(row), on the toolkit thread.
     */
    static Item newItem(ImageLoader icon, boolean button, final Component target, final ItemList list, final int row) {
        if (button) {
            return new PressItem(() -> {
                if (list != null) {
                    list.pressRow(row);
                } else {
                    target.press();
                }
            });
        }
        if (icon != null && icon.image != null) {
            return new ImageItem(null, icon.image, ImageItem.LAYOUT_DEFAULT, null);
        }
        return new StringItem(null, "");
    }

    /** Shows text (or, when there is none, the icon's resource name) and the icon on item. */
    static void update(Item item, String text, ImageLoader icon) {
        if ((text == null || text.length() == 0) && icon != null && icon.getName() != null) {
            text = icon.getName();
        }
        if (text == null) {
            text = "";
        }
        if (item instanceof PressItem) {
            PressItem p = (PressItem) item;
            javax.microedition.lcdui.Image image = icon == null ? null : icon.image;
            if (!text.equals(p.getString(0)) || p.getImage(0) != image) {
                p.set(0, text, image);
            }
        } else if (item instanceof StringItem) {
            StringItem s = (StringItem) item;
            if (!text.equals(s.getText())) {
                s.setText(text);
            }
        } else if (item instanceof ImageItem) {
            ImageItem i = (ImageItem) item;
            if (!text.equals(i.getLabel())) {
                i.setLabel(text);
                i.setAltText(text);
            }
            if (i.getImage() != icon.image) {
                i.setImage(icon.image);
            }
        }
    }
}
