package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * A focusable item whose state is RELEASED (0), PRESSED (1) or FOCUSED (2). The state picks both
 * the view and the action used for drawing.
 */
public class Button extends ContentForm  {
    private ListenerList listeners = new ListenerList();
    /**
     * Starts as FOCUSED. Gaining focus sets RELEASED, and losing it sets FOCUSED again.
     */
    private int state = FOCUSED;
    private ImageLoader pressedView;
    private ImageLoader releasedView;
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
        // The command also receives the CommandEvent as a listener, before the screen is asked to
        // dispatch it.
        addActionListener(cmd);
        source = cmd;
    }

    private Button(String text, ImageLoader icon) {
        super(text);
        setStyleId("Button");
        setFocusable(true);
        setIcon(icon);
        pressedView = icon;
        releasedView = icon;
    }

    final void onFocusGained() {
        super.onFocusGained();
        state = RELEASED;
    }

    final void onFocusLost() {
        super.onFocusLost();
        state = FOCUSED;
    }

    public final ImageLoader getPressedView() {
        return pressedView;
    }

    public final ImageLoader getReleasedView() {
        return releasedView;
    }

    public final void setRolloverIcon(ImageLoader icon) {
        releasedView = icon;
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
        // Registers only when a view animates and the button is already on a screen. The view
        // setters call this again after each change.
        if ((pressedView != null && pressedView.isAnimated()) || (releasedView != null && releasedView.isAnimated())) {
            AppScreen screen = getScreen();
            if (screen != null) {
                screen.registerAnimated(this);
            }
        }
    }

    public final void addActionListener(ActionListener listener) {
        listeners.add(listener);
    }

    public final ImageLoader getCurrentView() {
        switch (state) {
            case Button.PRESSED:
                return pressedView==null ? getIcon() : pressedView;
            case Button.RELEASED:
                return releasedView==null ? getIcon() : releasedView;
            // In the FOCUSED state the pressed and released views are ignored.
            case Button.FOCUSED:
                return getIcon();
        }
        return null;
    }

    final void fireAction() {
        super.fireAction();
        if (source != null) {
            CommandEvent actionEvt = new CommandEvent(source);
            listeners.fire(actionEvt);
            // A listener that consumes the event keeps the command from being dispatched to the
            // screen.
            if (!actionEvt.isConsumed()) {
                AppScreen screen = getScreen();
                if (screen != null) {
                    screen.dispatchCommand(source);
                }
            }
        } else {
            // Without a command, the event carries the button itself and nothing is dispatched.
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
     * A disabled button neither changes state nor fires.
     */
    final void release() {
        if (isEnabled()) {
            state = Button.RELEASED;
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

    public final void onKeyRepeat(int keycode) {}

    public final void onKeyUp(int keycode) {
        switch (KeyHandler.getInstance().getGameAction(keycode)) {
        case Canvas.FIRE:
            release();
            break;
        }
    }

    protected final void clickAndRelease() {
        showPressed();
        release();
    }

    protected final boolean canBeActivated() {
        return true;
    }

    public final void onFocusIn(int[] x, int[] y) {
        requestFocus();
    }

    public final void onFocusOut(int[] x, int[] y) {
        requestFocus();
    }

    private static final int FOCUSED = 2;

    public final void onLayout(int changeSize, int changeContent) {
        resetDrag();
        setDragging(false);
        showPressed();
    }

    public final void onPointerUp(int x, int y) {
        release();
    }

    protected final void resetState() {
        if (isEnabled()) {
            state = Button.RELEASED;
            repaint();
        }
    }

    private static final int RELEASED = 0;

    public final void setEventHandler(EventHandler handler) {
        Platform.getInstance().getFactory().bind(handler, this);
    }

    protected final Handler createHandler() {
        return Platform.getInstance().getFactory().createHandler(this);
    }

    protected final Renderer createRenderer() {
        return getAction().getRenderer();
    }

    public final Action getPressAction() {
        // Looked up once by style id, attached, and given a ButtonAction behavior when it has
        // none.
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

    public final Action getAction() {
        // Only the PRESSED state draws with the press action, and createRenderer takes its
        // renderer from this.
        return this.state == PRESSED ? getPressAction() : super.getAction();
    }

    private static final int PRESSED = 1;

    public final Command getSource() {
        return source;
    }

}
