/* Stand-in for the phone UI toolkit the app was written on (not served by any registry): a component border (stored values only). */
package unnamed;

public class Border {
    final String kind;
    final int[] values;

    private Border(String kind, int[] values) {
        this.kind = kind;
        this.values = values;
    }

    public static Border createEmpty() {
        return new Border("empty", new int[0]);
    }

    public static Border createBevelBorder(int a, int b, int c, int d) {
        return new Border("bevel", new int[] {a, b, c, d});
    }

    public static Border createRoundBorder(int arcW, int arcH, int color) {
        return new Border("round", new int[] {arcW, arcH, color});
    }

    public static Border createRoundRectBorder(int arcW, int arcH) {
        return new Border("roundRect", new int[] {arcW, arcH});
    }

    public static Border createLineBorder(int thickness, int color) {
        return new Border("line", new int[] {thickness, color});
    }
}
