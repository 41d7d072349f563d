package unnamed;

import java.util.Observable;

/**
 * An app-wide on/off state; observers are told when it changes.
 */
public final class ObservableFlag extends Observable {
	private boolean value;

	public final void setValue(boolean value) {
		if (this.value != value) {
			this.value = value;
			setChanged();
		}
	}
}
