package unnamed;

/**
 * Told when the store's transactions have been checked.
 */
interface LoadedCallback {

	void onLoaded();
}
