package unnamed;

public final class CurrentLocationUpdateListener implements PropertyListener {


	final VoiceAssistant assistant;
	
	public CurrentLocationUpdateListener(VoiceAssistant assistant) { // constructor 
		this.assistant = assistant;
	}

	@Override
	// method calls when current location is changed and it's need to annonce voice notification about way parameters
	public final void propertyChanged() {
		// Runs guidance on the notifying thread; unlike the recorder listeners, nothing is posted
		// to a handler.
		assistant.updateGuidance();
	}

	
}
