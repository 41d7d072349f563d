package unnamed;

// class provides tracking of segments state and announcing flags
public final class SegmentState {

	/**
	 * One instance per segment serial in VoiceAssistant; announced starts false.
	 */
	SegmentState() { }
	
	// flag indicates that voice hint to user about next (current) segment is done
	public boolean announced;
}
