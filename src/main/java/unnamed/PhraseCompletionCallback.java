package unnamed;

/**
 * Called when a phrase spoken with completion has been said.
 */
public interface PhraseCompletionCallback {
	void onComplete();
}
