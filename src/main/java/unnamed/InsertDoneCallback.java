/*
 * Completion hook for the social-action row insert; its onDone has no body.
 */
package unnamed;

final class InsertDoneCallback implements DoneCallback {

	final SocialShareFinishListener owner;

	InsertDoneCallback(SocialShareFinishListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onDone() {
	}

}
