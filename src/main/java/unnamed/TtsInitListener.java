package unnamed;

import android.speech.tts.TextToSpeech;

final class TtsInitListener implements TextToSpeech.OnInitListener {


	final VoiceAssistant assistant;

	TtsInitListener(VoiceAssistant assistant) { // constructor
		this.assistant = assistant;
	}

	// starts language setup with the initialization status
	public final void onInit(int status) {
		
		// Language setup runs in an AsyncTask with the init status; the byte argument has no
		// effect.
		new LanguageSetupTask(assistant, (byte) 0).execute(status);
		
	}

}
