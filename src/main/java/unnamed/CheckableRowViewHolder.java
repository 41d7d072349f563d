/*
 * Holds a choice row's CheckedTextView so getView can reuse it without lookups.
 */
package unnamed;

import android.widget.CheckedTextView;

final class CheckableRowViewHolder {

	CheckedTextView textView;
}
