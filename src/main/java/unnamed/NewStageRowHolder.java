/*
 * Caches a new-stage row's title, description and icon views, so a recycled row skips the
 * findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class NewStageRowHolder {
  TextView titleView;
  TextView descriptionView;
  ImageView iconView;
}
