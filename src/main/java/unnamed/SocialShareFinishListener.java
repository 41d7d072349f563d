/*
 * Reacts to the end of one social share in the chain. A success logs analytics for its network and
 * records the share as a row in SocialActionDao's table. An error with one of the handled codes
 * logs out of that network and, the first time, queues a fresh share stage. The done and refresh
 * flags it sets on the fragment are what ResultRunnable reads to choose between rerunning the save
 * chain and passing the error on.
 */
package unnamed;

import android.content.ContentValues;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class SocialShareFinishListener implements ProcessFinishListener {
	
	final TrackPageFragment fragment;
	final SocialActionList completion;

	public SocialShareFinishListener(TrackPageFragment fragment,
			SocialActionList completion) {
		this.fragment = fragment;
		this.completion = completion;
	}

	@Override
	public final void onFinished(BaseProcess proc, ServiceError err) {
		// The process is cast without a check, so every process this listens to must be a
		// SocialAction2.
		SocialAction2 action = (SocialAction2) proc;
		
		if (err == null) {
			// Each branch logs the generic success event plus one event for its network; any other
			// action type logs nothing.
			if (action instanceof FacebookStageResultAction) {
				// handle success
				SessionTracker analytics = HUDWAYApp.sessionTracker;
				analytics.analytics.logEvent("share_social_network_success");
				analytics.analytics.logEvent("share_facebook_success");
			} else if (action instanceof TwitterPostStage) {
				SessionTracker analytics = HUDWAYApp.sessionTracker;
				analytics.analytics.logEvent("share_social_network_success");
				analytics.analytics.logEvent("share_twitter_success");
			} else if (action instanceof VkPostStage) {
				SessionTracker analytics = HUDWAYApp.sessionTracker;
				analytics.analytics.logEvent("share_social_network_success");
				analytics.analytics.logEvent("share_vk_success");
			}
			
            SocialActionDao.getInstance();
            DoneCallback doneCallback = new InsertDoneCallback(this);
            ContentValues values = new ContentValues();
            values.put(SocialActionDao.nameColumn, action.name);
            values.put(SocialActionDao.networkIdColumn, action.networkId);
            values.put(SocialActionDao.userIdColumn, Integer.valueOf(action.userId));
            values.put(SocialActionDao.trackIdColumn, Integer.valueOf(action.trackId));
            // SQLiteDatabase.insert returns the new row id, or -1 on failure; the result is
            // narrowed to int before the check.
            if ((int) SocialActionDao.database.database.insert(SocialActionDao.tableName, null, values) <= 0) {
                Log.e("", "DBAddress insertAddress() failed!");
            }
            // This is called whether or not the insert succeeded.
            doneCallback.onDone();
            
		} else {
			// a failed service login queues the share once more, a second failure is remembered
			switch (err.code) {
			// Example: a first 3310 finds VK not done, so it queues a new VkPostStage for the same
			// track and user and marks VK done, and ResultRunnable then reruns the chain. A second
			// 3310 finds VK done and only sets the refresh flag, so ResultRunnable refreshes the
			// page and passes the error on.
			case 3310:
				VkSocial.logout();
				if (!TrackPageFragment.isVkDone(fragment)) {
					TrackPageFragment.setVkShare(fragment, new VkPostStage(TrackPageFragment.getTrack(fragment),
							HUDWAYApp.locationHolder.user, 
							fragment,
							TrackPageFragment.getFullScreenLayout(fragment)));
					TrackPageFragment.getSession(fragment).actions.addLast(TrackPageFragment.getVkShare(fragment));
					TrackPageFragment.markVkDone(fragment, true);
				} else {
					TrackPageFragment.markNeedsRefresh(fragment, true);
				}
				break;
			case 3320:
				TwitterSocial.logout();
				if (!TrackPageFragment.isTwitterDone(fragment)) {
					TrackPageFragment.setTwitterShare(fragment, new TwitterPostStage(TrackPageFragment.getTrack(fragment),
							HUDWAYApp.locationHolder.user, 
							fragment,
							TrackPageFragment.getFullScreenLayout(fragment)));
					TrackPageFragment.getSession(fragment).actions.addLast(TrackPageFragment.getTwitterShare(fragment));
					TrackPageFragment.markTwitterDone(fragment, true);
				} else {
					TrackPageFragment.markNeedsRefresh(fragment, true);
				}
				break;
			case 3330:
				FacebookSocial.logout();
				if (!TrackPageFragment.isFacebookDone(fragment)) {
					TrackPageFragment.setFacebookShare(fragment, new FacebookStageResultAction(TrackPageFragment.getTrack(fragment),
							HUDWAYApp.locationHolder.user, 
							fragment,
							TrackPageFragment.getFullScreenLayout(fragment)));
					TrackPageFragment.getSession(fragment).actions.addLast(TrackPageFragment.getFacebookShare(fragment));
					TrackPageFragment.markFacebookDone(fragment, true);
				} else {
					TrackPageFragment.markNeedsRefresh(fragment, true);
				}
				break;
			default:
				break;
			}

			// Runs for every error, including unlisted codes, after any requeue is already in
			// place: the chain then ends with this action's error.
			completion.reuseResult = true;
		}

	}

}
