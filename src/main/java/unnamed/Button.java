/*
 * Models a clickable item whose state moves between ROLLOVER, PRESSED and DEFAULT as focus,
 * FIRE-key and pointer events arrive. A key or pointer going down calls showPressed, and the
 * matching up event calls release, which returns to ROLLOVER and then calls fireAction. When the
 * button is built from a Command, that command is both a registered listener and, if no listener
 * consumes the event, the command dispatched to the screen. getCurrentView and getAction read the
 * state each time they are called, so a state change needs only a repaint.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * A focusable item whose state is ROLLOVER (0), PRESSED (1) or DEFAULT (2). The state picks both
 * the view and the action used for drawing.
 */
public class Button extends ContentForm  {
    /**
     * Receives the CommandEvent built in fireAction; the Command constructor adds the wrapped
     * command to this list.
     */
    private ListenerList listeners = new ListenerList();
    /**
     * Starts as DEFAULT. Gaining focus sets ROLLOVER, and losing it sets DEFAULT again.
     */
    private int state = DEFAULT;
    private ImageLoader pressedView;
    private ImageLoader rolloverView;
    /**
     * Set only by the Command constructor; when non-null, events carry the command instead of the
     * button, and the screen may dispatch it.
     */
    private Command source;
    private Action pressAction;

    public Button() {
        this("");
    }

    public Button(String text) {
        this(text, null);
    }

    public Button(Command cmd) {
        this(cmd.getLabel(), cmd.getIcon());
        addActionListener(cmd);
        source = cmd;
    }

    /**
     * The icon is also used as the pressed and rollover view, so all three states show it until
     * setPressedIcon or setRolloverIcon replaces one.
     */
    private Button(String text, ImageLoader icon) {
        super(text);
        setStyleId("Button");
        setFocusable(true);
        setIcon(icon);
        pressedView = icon;
        rolloverView = icon;
    }

    final void onFocusGained() {
        super.onFocusGained();
        state = ROLLOVER;
    }

    final void onFocusLost() {
        super.onFocusLost();
        state = DEFAULT;
    }

    public final ImageLoader getPressedView() {
        return pressedView;
    }

    public final ImageLoader getRolloverView() {
        return rolloverView;
    }

    public final void setRolloverIcon(ImageLoader icon) {
        rolloverView = icon;
        setSizeDirty(true);
        checkAnimation();
        repaint();
    }

    public final void setPressedIcon(ImageLoader icon) {
        pressedView = icon;
        setSizeDirty(true);
        checkAnimation();
        repaint();
    }

    final void checkAnimation() {
        super.checkAnimation();
        // Either alternate view being animated is enough; nothing is registered while getScreen
        // returns null.
        if ((pressedView != null && pressedView.isAnimated()) || (rolloverView != null && rolloverView.isAnimated())) {
            AppScreen screen = getScreen();
            if (screen != null) {
                screen.registerAnimated(this);
            }
        }
    }

    public final void addActionListener(ActionListener listener) {
        listeners.add(listener);
    }

    /**
     * Example: in PRESSED with pressedView null, the result is getIcon(); the final null is
     * reached only for a state outside 0 to 2.
     */
    public final ImageLoader getCurrentView() {
        switch (state) {
            case Button.PRESSED:
                return pressedView==null ? getIcon() : pressedView;
            case Button.ROLLOVER:
                return rolloverView==null ? getIcon() : rolloverView;
            // In the DEFAULT state the pressed and rollover views are ignored.
            case Button.DEFAULT:
                return getIcon();
        }
        return null;
    }

    final void fireAction() {
        super.fireAction();
        if (source != null) {
            CommandEvent actionEvt = new CommandEvent(source);
            listeners.fire(actionEvt);
            // Any listener that consumes the event stops the command from also being dispatched to
            // the screen.
            if (!actionEvt.isConsumed()) {
                AppScreen screen = getScreen();
                if (screen != null) {
                    screen.dispatchCommand(source);
                }
            }
        } else {
            listeners.fire(new CommandEvent(this));
        }
    }

    final void showPressed() {
        if (isEnabled()) {
            state = Button.PRESSED;
            repaint();
        }
    }

    /**
     * Goes back to ROLLOVER rather than DEFAULT, then fires; a disabled button neither changes
     * state nor fires.
     */
    final void release() {
        if (isEnabled()) {
            state = Button.ROLLOVER;
            repaint();
            fireAction();
        }
    }

    public final void onKeyDown(int keycode) {
        switch (KeyHandler.getInstance().getGameAction(keycode)) {
        case Canvas.FIRE:
            showPressed();
            break;
        }
    }

    /**
     * A held FIRE key does nothing more, so one press gives one action, fired on key up.
     */
    public final void onKeyRepeat(int keycode) {}

    public final void onKeyUp(int keycode) {
        switch (KeyHandler.getInstance().getGameAction(keycode)) {
        case Canvas.FIRE:
            release();
            break;
        }
    }

    /**
     * Uses the same press-then-release path as keys and pointers, so it fires only when the button
     * is enabled.
     */
    protected final void clickAndRelease() {
        showPressed();
        release();
    }

    protected final boolean canBeActivated() {
        return true;
    }

    public final void onPointerHover(int[] x, int[] y) {
        requestFocus();
    }

    public final void onPointerHoverReleased(int[] x, int[] y) {
        requestFocus();
    }

    private static final int DEFAULT = 2;

    public final void onPointerDown(int x, int y) {
        resetDrag();
        setDragging(false);
        showPressed();
    }

    public final void onPointerUp(int x, int y) {
        release();
    }

    /**
     * Unlike release, this returns to ROLLOVER without calling fireAction.
     */
    protected final void resetState() {
        if (isEnabled()) {
            state = Button.ROLLOVER;
            repaint();
        }
    }

    private static final int ROLLOVER = 0;

    public final void setEventHandler(EventHandler handler) {
        Platform.getInstance().getFactory().bind(handler, this);
    }

    protected final Handler createHandler() {
        return Platform.getInstance().getFactory().createHandler(this);
    }

    protected final Renderer createRenderer() {
        return getAction().getRenderer();
    }

    /**
     * Looked up once by style id and the name press, attached to this button, and given a
     * ButtonAction only when it has no behavior, so a behavior that was already set is kept.
     */
    public final Action getPressAction() {
        if (pressAction == null) {
            pressAction = Platform.getInstance().findAction(getStyleId(), "press");
            pressAction.attach(this);
            if (pressAction.getBehavior() == null) {
                pressAction.setBehavior(new ButtonAction(this));
            }
        }
        return pressAction;
    }

    /**
     * action must not be null, since attach is called on it. The old action is detached first.
     */
    public final void setPressAction(Action action) {
        if (pressAction != null) {
            pressAction.detach(this);
        }
        pressAction = action;
        pressAction.attach(this);
        if (pressAction.getBehavior() == null) {
            pressAction.setBehavior(new ButtonAction(this));
        }
        setSizeDirty(true);
        checkAnimation();
    }

    /**
     * Because this depends on state, a renderer made by createRenderer while PRESSED comes from
     * the press action.
     */
    public final Action getAction() {
        return this.state == PRESSED ? getPressAction() : super.getAction();
    }

    private static final int PRESSED = 1;

    public final Command getSource() {
        return source;
    }

}
