/*
 * Older TextToSpeech completion callback: when an utterance whose id equals
 * "sayPhraseWithCompletion", ignoring case, finishes, it calls the stored
 * PhraseCompletionCallback; other ids are ignored.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

public final class LegacyPhraseCompletionListener implements TextToSpeech.OnUtteranceCompletedListener {

	final VoiceAssistant assistant;
	final PhraseCompletionCallback listener;
	
	public LegacyPhraseCompletionListener(VoiceAssistant assistant, PhraseCompletionCallback listener) {
		this.assistant = assistant;
		this.listener = listener;
	}

	@Override
	public void onUtteranceCompleted(String utteranceId) {

		if (utteranceId.equalsIgnoreCase("sayPhraseWithCompletion")) {
			listener.onComplete();
		}
	}

}
