/*
 * Cached child views of one stage-list row, stored in the row's tag by MyStagesAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class MyStagesViewHolder {
    TextView title;
    ImageView icon;
    TextView trackCount;
    ImageView arrow;
}
