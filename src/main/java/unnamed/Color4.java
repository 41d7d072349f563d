/*
 * Holds a mutable RGBA colour as four floats, with two shared preset instances and an exact
 * channel-by-channel comparison.
 */
package unnamed;

public final class Color4 {

    /**
     * Sentinel with every channel, alpha included, at Float.MAX_VALUE.
     */
    public final static Color4 MAX = new Color4(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
    public final static Color4 BLACK = new Color4(0, 0, 0, 1);

    public float red;
    public float green;
    public float blue;
    public float alpha;

    private Color4(float r, float g, float b, float a) {
       this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = a;
    }

    public Color4(Color4 color) {
        this.red = color.red;
        this.green = color.green;
        this.blue = color.blue;
        this.alpha = color.alpha;
    }

    /**
     * Alpha defaults to 1, so new Color4(0, 0, 0) matches BLACK under isSameAs.
     */
    public Color4(float r, float g, float b) {
        this(r, g, b, 1);
    }

    /**
     * Uses float ==, so a NaN channel never matches and 0 matches -0.
     */
    public static boolean isSameAs(Color4 color1, Color4 color2) {
        return color1.red == color2.red && color1.green == color2.green && color1.blue == color2.blue && color1.alpha == color2.alpha;
    }

    @Override
    public final String toString() {
        return "R:" + this.red + " G:" + this.green + " B:" + this.blue + " A:" + this.alpha;
    }
}
