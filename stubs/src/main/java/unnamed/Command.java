/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): a labelled screen command. */
package unnamed;

public class Command implements ActionListener {
    private final String label;

    public Command(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public ImageLoader getIcon() {
        return null;
    }

    public void onCommand(CommandEvent e) {
    }

    public String toString() {
        return label;
    }
}
