package unnamed;

/**
 * Callback bound through {@link PropertyBus}: called when the bound key changes on its source.
 */
public interface PropertyListener {
	void propertyChanged();
}
