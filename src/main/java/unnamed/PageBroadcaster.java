/*
 * Static helpers that send the resume-page and pause-page broadcasts through BroadcastSender for
 * the given context. Receivers match on these exact action strings.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class PageBroadcaster {
    public static void sendResumeBroadcast(Context context) {
        Intent intent = new Intent("ResumePageBroadcastIntentName");
        BroadcastSender.getInstance(context).sendBroadcast(intent);
    }

    public static void sendPauseBroadcast(Context context) {
        Intent intent = new Intent("PausePageBroadcastIntentName");
        BroadcastSender.getInstance(context).sendBroadcast(intent);
    }
}
