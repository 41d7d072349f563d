package unnamed;

import android.util.Log;

public final class OutOfWayListener implements PropertyListener {

	final VoiceAssistant assistant;

	public OutOfWayListener(VoiceAssistant assistant) { // constructor
		this.assistant = assistant;
	}

	// calls when 'out of way' property change notification is occur 
	@Override
	public final void propertyChanged() {
		
		Log.d("TAG2", "VoiceAssistant isOutOfWayChange()");
		// Same path as the IsOutOfWayPropertyKey branch of propertyChange.
		assistant.announceOutOfWay();
	}

}
