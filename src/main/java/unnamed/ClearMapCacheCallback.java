/*
 * Completion hook for the map cache delete task; once the task reports it is finished, it hides
 * the message the confirm listener showed.
 */
package unnamed;

final class ClearMapCacheCallback implements TaskCallback {
	final ClearMapCacheConfirmListener listener;

	ClearMapCacheCallback(ClearMapCacheConfirmListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public final void onFinished() {
		this.listener.fragment.getNavigator().hide();
	}
}
