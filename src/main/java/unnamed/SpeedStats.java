package unnamed;

/**
 * Minimum, maximum and average of a speed telemetry series.
 */
public final class SpeedStats {
	public double minValue;
	public double maxValue;
	public double averageValue;
}
