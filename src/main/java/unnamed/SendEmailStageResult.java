/*
 * Builds an HTML share message for a track and offers it to mail apps through an Android chooser.
 * A stage name, a start time, two speeds, an acceleration time chosen by the distance unit, and
 * the share URL fill a string resource format. If the base start step sets an error, the action
 * finishes with it and sends nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.Toast;

import com.EVLARIX.HUDWAY.R;

import java.util.Date;

public final class SendEmailStageResult extends SocialAction
{
    /**
     * Name that the constructor passes to the superclass; it is set in the static block.
     */
    public static String resultName;
    public static int requestCode;
    private Context context;
    
    public SendEmailStageResult(final Track2 track2, final Context context) {
        super(track2, SendEmailStageResult.resultName, null, "Social");
        this.stage = track2;
        this.context = context;
    }
    
    @SuppressLint({ "DefaultLocale" })
    @Override
    public final void start5() {
        // Runs the base start first, because it may set error, which decides the branch below.
        super.start5();
        if (this.error != null) {
            this.finish(this.error);
        }
        else {
            final String messageFormat = this.context.getResources().getString(R.string.Social_mail_html_message_format);
            final String shareUrl = this.getShareUrl();
            String accelerationLabel;
            String accelerationTime;
            // Unit 0 reports track property 13 with the km label, units 1 and 2 report property 14
            // with the miles label, and any other unit leaves both texts empty.
            switch (NavigationUnits.getDistanceUnit()) {
                case 0: {
                    accelerationLabel = this.context.getResources().getString(R.string.Social_0_100km);
                    final double seconds = ((TrackProperty)this.stage.properties.getProperty(13)).getDouble();
                    if (seconds != 0.0) {
                        // A %f format gives six decimals, so 5.2 is shown as "5.200000" followed
                        // by the seconds label.
                        accelerationTime = String.format("%f %s", seconds, this.context.getResources().getString(R.string.Social_sec));
                    }
                    else {
                        // A value of exactly 0.0 is shown as a dash.
                        accelerationTime = "–";
                    }
                    break;
                }
                case 1:
                case 2: {
                    accelerationLabel = this.context.getResources().getString(R.string.Social_0_60mi);
                    final double seconds = ((TrackProperty)this.stage.properties.getProperty(14)).getDouble();
                    if (seconds != 0.0) {
                        accelerationTime = String.format("%f %s", seconds, this.context.getResources().getString(R.string.Social_sec));
                    }
                    else {
                        accelerationTime = "–";
                    }
                    break;
                }
                default: {
                    accelerationLabel = "";
                    accelerationTime = "";
                    break;
                }
            }
            // syncState carries the track's parent stage id, as loadStageTracks fills it from
            // parent_id. A missing stage yields an empty name.
            final Stage owner = StageManager.getInstance().loadStageWithProperties(this.stage.syncState);
            final String stageName = owner == null ? "" : ((StageProperty)owner.properties.getProperty(0)).getValue();
            final Date timestamp = ((TrackProperty)this.stage.properties.getProperty(3)).getTimestamp();
            // Both speeds are multiplied by 3.6 before formatSpeed, so 10.0 becomes 36.0.
            final double speedA = 3.6 * ((TrackProperty)this.stage.properties.getProperty(6)).getDouble();
            final double speedB = 3.6 * ((TrackProperty)this.stage.properties.getProperty(5)).getDouble();
            // Arguments fill the format in this order: stage name, date, first speed, second
            // speed, acceleration label, acceleration time, share URL.
            final String message = String.format(messageFormat, stageName, DateTimeText.formatDateTime(this.context, timestamp, 4), NavigationUnits.formatSpeed(speedA, NavigationUnits.getDistanceUnit()), NavigationUnits.formatSpeed(speedB, NavigationUnits.getDistanceUnit()), accelerationLabel, accelerationTime, shareUrl);
            final Intent intent = new Intent("android.intent.action.SEND");
            // The message/rfc822 type limits the chooser to apps that handle e-mail.
            intent.setType("message/rfc822");
            intent.putExtra("android.intent.extra.SUBJECT", (CharSequence)"HUDWAY drive safely");
            intent.putExtra("android.intent.extra.TEXT", Html.fromHtml(message));
            try {
                this.context.startActivity(Intent.createChooser(intent, (CharSequence)"Send mail..."));
            }
            catch (ActivityNotFoundException ex) {
                // Short toast shown when the chooser cannot be started.
                Toast.makeText(this.context, (CharSequence)"There are no email clients installed.", 0).show();
            }
        }
    }
    
    static {
        SendEmailStageResult.resultName = "SocialActionSendToEmailStageResult";
        SendEmailStageResult.requestCode = 340;
    }
}
