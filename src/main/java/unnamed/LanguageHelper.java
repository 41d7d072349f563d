/*
 * Maps the device's default locale to one of eight language indexes and turns an index into the
 * locale code sent with each request. getLanguageIndex compares only the language part of
 * Locale.getDefault(), so the region never matters, and it falls back to 0 (en_US) for any
 * unlisted language; getLocaleCode then reads the parallel LOCALE_CODES table.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public final class LanguageHelper
{
	/**
	 * The three tables are parallel by index; index 3 is German, "de" and "de_DE", matching the
	 * value getLanguageIndex returns for German.
	 */
	private static final String[] LANGUAGE_NAMES = {"English", "Russian", "Chinese", "German", "Polish", "Japanese", "French", "Spanish"};

	private static final String[] LANGUAGE_CODES = {"en", "ru", "zh", "de", "pl", "ja", "fr", "es"};

	private static final String[] LOCALE_CODES = {"en_US", "ru_RU", "zh_CN", "de_DE", "pl_PL", "ja_JP", "fr_FR", "es_ES"};
	private static LanguageHelper instance;

	private Locale russianLocale = new Locale("ru");
	private Locale polishLocale = new Locale("pl");
	private Locale spanishLocale = new Locale("es", "ES");

	/**
	 * Created lazily on the first call.
	 */
	public static LanguageHelper getInstance()
	{
		if (instance == null)
			instance = new LanguageHelper();
		return instance;
	}

	public final int getLanguageIndex()
	{
		Locale _Locale = Locale.getDefault();

		// Both constants have the language "de", so either test alone matches; a de_AT default
		// also gives 3.
		if ((Locale.GERMANY.getLanguage().equalsIgnoreCase(_Locale.getLanguage())) || (Locale.GERMAN.getLanguage().equalsIgnoreCase(_Locale.getLanguage())))
			return 3;
		if ((Locale.JAPAN.getLanguage().equalsIgnoreCase(_Locale.getLanguage())) || (Locale.JAPANESE.getLanguage().equalsIgnoreCase(_Locale.getLanguage())))
			return 5;
		if ((Locale.SIMPLIFIED_CHINESE.getLanguage().equalsIgnoreCase(_Locale.getLanguage())) || (Locale.CHINESE.getLanguage().equalsIgnoreCase(_Locale.getLanguage())))
			return 2;
		if ((Locale.FRANCE.getLanguage().equalsIgnoreCase(_Locale.getLanguage())) || (Locale.FRENCH.getLanguage().equalsIgnoreCase(_Locale.getLanguage())))
			return 6;
		if (_Locale.getLanguage().equalsIgnoreCase(russianLocale.getLanguage()))
			return 1;
		if (_Locale.getLanguage().equalsIgnoreCase(polishLocale.getLanguage()))
			return 4;
		if (_Locale.getLanguage().equalsIgnoreCase(spanishLocale.getLanguage()))
			return 7;
		return 0;

	}

	public static String getLocaleCode(int langIndex)
	{
		String str = "";

		// Out-of-range indexes are logged and yield an empty string instead of throwing.
		if ((langIndex < 0) || (langIndex >= LOCALE_CODES.length))
			Log.e("", "Language: incorrect type of language (" + langIndex + ")" );
		else
			str = LOCALE_CODES[ langIndex ];

		return str;
	}
}
