package unnamed;

/**
 * A cancel hook handed to the lock overlay.
 */
public interface ActionCallback extends CancelListener {
}
