package unnamed;

/**
 * Run when a guide is shown.
 */
public interface EnableAction {
	void execute();
}
