package unnamed;

/**
 * Actions of the routing page that its panels call.
 */
public interface RoutingActionListener {

	void changeStartAddress();

	void changeFinishAddress();

	void buildRoute();

	void loadActionBar();

	void refreshStartLocation();

	void refreshFinishLocation();

	void refreshTransiteLocation();

	void getActionBarContainer();
}
