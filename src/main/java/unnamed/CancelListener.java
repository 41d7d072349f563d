package unnamed;

/**
 * Called when the user cancels the operation behind the lock overlay.
 */
public interface CancelListener {
	void onCancel();
}
