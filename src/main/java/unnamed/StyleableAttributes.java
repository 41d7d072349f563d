package unnamed;

import com.EVLARIX.HUDWAY.R;

/**
 * Attribute sets of the custom views, read with obtainStyledAttributes (res/values/attrs.xml).
 */
public final class StyleableAttributes {
	/** Index 0: font file name under assets/fonts. Index 1: text size in % of the screen width. */
	public static final int[] CustomTextView = R.styleable.CustomTextView;

	/** Index 0: height in % of the screen height. */
	public static final int[] FlexibleLayout = R.styleable.FlexibleLayout;

	private StyleableAttributes() {
	}
}
