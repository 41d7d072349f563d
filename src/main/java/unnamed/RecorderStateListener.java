package unnamed;

// listener for recorder state property changes
final class RecorderStateListener implements PropertyListener {


	final TrackRecordingController recorder;
	
	RecorderStateListener(TrackRecordingController recorder) {
		this.recorder = recorder;
	}

	/**
	 * Runs on whatever thread fires the state change and reads the stopwatch at that moment.
	 */
	public final void propertyChanged() { // sets up stopwatch current value of time
		recorder.setStartTime(recorder.stopwatch.value);
	}

	
	
}
