/*
 * Cached child views of one results row, stored in the row's tag, along with the adapter that
 * created it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class StageResultsViewHolder {
    final StageResultsAdapter adapter;
    TextView title;
    TextView description;
    ImageView icon;

    StageResultsViewHolder(StageResultsAdapter adapter) {
        this.adapter = adapter;
    }
}
