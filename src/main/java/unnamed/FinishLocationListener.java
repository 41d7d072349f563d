package unnamed;

import android.util.Log;

public final class FinishLocationListener implements PropertyListener {


	final VoiceAssistant assistant;
	
	public FinishLocationListener(VoiceAssistant assistant) { // constructor
		this.assistant = assistant;
	}

	// calls when 'finish' property change notification is occur 
	public final void propertyChanged() {
		
		Log.d("TAG2", "VoiceAssistant isInFinishLocationChange()");
		// Does the same as the IsInFinishLocationPropertyKey branch of
		// VoiceAssistant.propertyChange.
		assistant.announceFinish();
	}
}
