package unnamed;

/**
 * Run when a guide is dismissed.
 */
public interface DisableAction {
	void execute();
}
