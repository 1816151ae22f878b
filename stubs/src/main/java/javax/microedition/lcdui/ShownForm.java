/*
 * Part of the stand-in for the phone UI toolkit (stubs/src/main/java/unnamed): a MicroEmulator 2.0.4
 * Form that tells each time it is shown, as when a DateField's calendar closes (its Save command
 * sets the date and tells no listener). It lies in MicroEmulator's package to reach that step.
 */
package javax.microedition.lcdui;

public class ShownForm extends Form {
    private final Runnable shown;

    public ShownForm(Runnable shown) {
        super(null);
        this.shown = shown;
    }

    void showNotify() {
        super.showNotify();
        shown.run();
    }
}
