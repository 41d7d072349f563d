package unnamed;

import android.util.Log;

public final class RecalculationListener implements PropertyListener {


	final VoiceAssistant assistant;
	
	public RecalculationListener(VoiceAssistant assistant) { // constructor
		this.assistant = assistant;
	}

	
	// calls when 'recalculation' property change notification is occur 
	public final void propertyChanged() {
		
		Log.d("TAG2", "VoiceAssistant isRecalculationRouteChange()");
		// Speaks only on the first notification until announceOutOfWay clears the rebuild latch.
		assistant.announceRecalculation();
	}

	
}
