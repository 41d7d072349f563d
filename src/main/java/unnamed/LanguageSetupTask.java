/*
 * Runs on an AsyncTask worker thread with the TextToSpeech init status as its first parameter,
 * picks a locale from LanguageHelper's language index and applies it to the assistant's tts
 * engine. It then sets the assistant's ttsNotReady flag, which VoiceAssistant's speak checks
 * before talking: false on success even when the locale falls back to English, true only when
 * initialization failed.
 */
package unnamed;

import android.os.AsyncTask;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

final class LanguageSetupTask extends AsyncTask<Integer, Void, Void> {

	private final VoiceAssistant assistant; 
	
	
	private LanguageSetupTask(VoiceAssistant assistant) {
		
		this.assistant = assistant;
	}

	LanguageSetupTask(VoiceAssistant assistant, byte b) {
		this(assistant);
	}

	// for setting language for voice notification
	@Override
	protected final Void doInBackground(Integer[] params) {

		// Only the first parameter is read; TtsInitListener passes the onInit status as the single
		// argument.
		int status = params[0];
		
		if (status == TextToSpeech.SUCCESS) {
			
			int languageNumb;
			
			Log.i("VoiceAssistant", "Initialization of TextToSpeech is success, setting language...");

			// set up current language of application
			languageNumb = LanguageHelper.getInstance().getLanguageIndex();

			// result of language check
			int result = -1;

			// chinese language not supported if so, language set to english
			if (languageNumb == 2) {
				Log.i("VoiceAssistant", "Current language is Chinese, setting language English");
				// Indexes 2 and 5 end up with the same English locale as index 0.
				result = assistant.tts.setLanguage(Locale.ENGLISH);
			}

			// japanese language not supported if so, language set to english
			else if (languageNumb == 5) {
				Log.i("VoiceAssistant", "Current language is Japanese, setting language English");
				result = assistant.tts.setLanguage(Locale.ENGLISH);
			}

			// english
			else if (languageNumb == 0) {
				Log.i("VoiceAssistant", "Current language is English, setting language English");
				result = assistant.tts.setLanguage(Locale.ENGLISH);
			}			

			// german
			else if (languageNumb == 3) {
				Log.i("VoiceAssistant", "Current language is German, setting language German");
				result = assistant.tts.setLanguage(Locale.GERMANY);
			}
			
			// polish
			else if (languageNumb == 4) {
				Log.i("VoiceAssistant", "Current language is Polish, setting language Polish");
				result = assistant.tts.setLanguage(new Locale("pl"));
			}

			// russian
			else if (languageNumb == 1) {
				Log.i("VoiceAssistant", "Current language is Russian, setting language Russian");
				result = assistant.tts.setLanguage(new Locale("ru"));
			}		

			// french
			else if (languageNumb == 6) {
				Log.i("VoiceAssistant", "Current language is French, setting language French");
				result = assistant.tts.setLanguage(Locale.FRANCE);
			}		

			// spanish
			else if (languageNumb == 7) {
				Log.i("VoiceAssistant", "Current language is Spanish, setting language Spanish");
				result = assistant.tts.setLanguage(new Locale("es", "ES"));
			}		
			
			// check result 
			if ((result == TextToSpeech.LANG_MISSING_DATA) || (result == TextToSpeech.LANG_NOT_SUPPORTED)) {
				// Also reached when the index matches none of 0 to 7, because result keeps -1, the
				// value of TextToSpeech.LANG_MISSING_DATA; the logged name is the device default
				// locale's, not the one requested.
				Log.e("VoiceAssistant", "This Language is not supported: " + Locale.getDefault().getDisplayLanguage());
				
				// if lang is not ready, set english as default
				assistant.tts.setLanguage(Locale.ENGLISH);
				// The flag is cleared here as well, so speech goes ahead with the English
				// fallback.
				assistant.ttsNotReady = false;
			}
			else {
				assistant.ttsNotReady = false;
				Log.i("VoiceAssistant", "Result setting language is OK");
			}
		} else {
			Log.e("VoiceAssistant", "Initilization Failed!");
			// Leaving the flag true makes speak return without output.
			assistant.ttsNotReady = true;
		}
		return null;
	}
	
}
