/*
 * UtteranceProgressListener form of the completion hook: onDone forwards only the
 * "sayPhraseWithCompletion" utterance, matched ignoring case, to the stored callback.
 */
package unnamed;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

public final class PhraseCompletionListener extends UtteranceProgressListener {

	
	final VoiceAssistant assistant; 
	final PhraseCompletionCallback listener;
	
	public PhraseCompletionListener(VoiceAssistant assistant, PhraseCompletionCallback listener) {
		this.assistant = assistant;
		this.listener = listener;
	}

	@Override
	public void onDone(String utteranceId) {
		
		if (utteranceId.equalsIgnoreCase("sayPhraseWithCompletion")) {
			listener.onComplete();
		}
	}

	@Override
	public void onError(String utteranceId) {

		// Errors are only logged, so the callback is not invoked for an utterance that fails.
		Log.e("VoiceAssistant", "Error in sayPhraseWithCompletion()");
	}

	@Override
	public void onStart(String utteranceId) {
	}

}
