/*
 * Shows a full-screen guide layout over a parent view until the user dismisses it once, and tracks
 * that with a boolean setting keyed by the layout name. The guide view is tagged with its layout
 * id and given a DismissTouchListener, which sets that key and hides the view.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.EVLARIX.HUDWAY.R;

public final class GuideOverlay {
    @SuppressLint("DefaultLocale")
    public static void showGuideOnce(String resourceName, ViewGroup parentView, EnableAction listener, DisableAction guideDismissedListener, Context context) {
        String uiGuideAlreadyShowKey = String.format("SettingsAlreadyShow%s", resourceName);
        if (SettingsManager.getInstance().getBoolean(uiGuideAlreadyShowKey) == false) {
            // The layout is found by its lowercased name at runtime; getIdentifier returns 0 when
            // no such layout exists, and then nothing is shown.
            int resourceId = context.getResources().getIdentifier(resourceName.toLowerCase(), "layout", context.getPackageName());
            if (resourceId > 0) {
                int lastChildId = 0;
                // parentView must already hold at least one child. If the top child carries this
                // layout id as its tag, the guide is already on screen and is not added again.
                View lastChildView = parentView.getChildAt(parentView.getChildCount() - 1);
                Object tagObj = lastChildView.getTag();
                if (tagObj != null && tagObj instanceof Integer) {
                    lastChildId = (Integer) tagObj;
                }
                if (lastChildId != resourceId) {
                    View guideView = View.inflate(context, resourceId, null);
                    guideView.setTag(resourceId);
                    guideView.setOnTouchListener(new DismissTouchListener(uiGuideAlreadyShowKey, guideView, guideDismissedListener));
                    parentView.addView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    Animation showGuideAnimation = AnimationUtils.loadAnimation(context, R.anim.show_guide_animation);
                    guideView.startAnimation(showGuideAnimation);
                    // listener is called unconditionally and so must be non-null, while
                    // guideDismissedListener may be null.
                    listener.execute();
                }
            }
        }
    }
}
