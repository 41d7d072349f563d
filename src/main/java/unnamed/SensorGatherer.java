package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects sensor readings for the agent until they are drained into its store.
 */
final class SensorGatherer {

	final List<SensorReading> pending = new ArrayList<SensorReading>();

	final List<SensorReading> drained = new ArrayList<SensorReading>();

	boolean collecting;

	/** Moves the readings received so far out of the queue. */
	static void drainEvents(SensorGatherer gatherer) {
		synchronized (gatherer) {
			gatherer.drained.addAll(gatherer.pending);
			gatherer.pending.clear();
		}
	}

	static void setCollecting(SensorGatherer gatherer, boolean collecting) {
		synchronized (gatherer) {
			gatherer.collecting = collecting;
		}
	}
}
