package com.welveza.nls;

import com.welveza.general.WelvezaConfigFile;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * National language support: a static table of display texts by key. Texts are registered with
 * create(key, English text) when the constant classes initialise, so every member works before
 * (and without) an NLS instance. The constructor selects the language of the settings file and
 * loads its translations (config/nls_<language>.properties, key=text); texts created afterwards
 * come in that language. Numbered placeholders %1..%n mark where setValues puts values.
 */
public class NLS {
	/** key -> text shown */
	private static Hashtable texts = new Hashtable();
	/** text (English or shown) -> key; the first key registered for a text wins */
	private static Hashtable keys = new Hashtable();
	/** key -> translated text of the current language */
	private static Properties translations = new Properties();
	private static String language = "English";

	/**
	 * Selects the language of the settings file ("language", English by default) and loads its
	 * translation file if there is one.
	 */
	public NLS() {
		language = WelvezaConfigFile.getStringValue("language", "English");
		if (language.equals("English"))
			return;
		try (Reader in = new InputStreamReader(new FileInputStream("config/nls_" + language + ".properties"), "UTF-8")) {
			translations.load(in);
		} catch (Exception e) {
			System.err.println("NLS: no translations for " + language + ": " + e);
		}
	}

	/**
	 * Registers a text under its key.
	 * @return the text in the current language (the translation of key, else text)
	 */
	public static synchronized String create(String key, String text) {
		String shown = translations.getProperty(key, text);
		texts.put(key, shown);
		if (!keys.containsKey(text))
			keys.put(text, key);
		if (!keys.containsKey(shown))
			keys.put(shown, key);
		return shown;
	}

	/**
	 * @return the text of key in the current language; an unknown key is returned as it is
	 */
	public static synchronized String get(String key) {
		String text = (String) texts.get(key);
		if (text == null)
			text = translations.getProperty(key, key);
		return text;
	}

	/**
	 * Reverse of create: the key a display text was created under, so names stay the same in
	 * every language. A text never created is its own key.
	 */
	public static synchronized String convertValueToKey(String value) {
		String key = (String) keys.get(value);
		return key == null ? value : key;
	}

	/** @return the name of the current language, e.g. "English" */
	public static String getLanguage() {
		return language;
	}

	/** Replaces every %1 in text with value. */
	public static String setValues(String text, String value) {
		return setValues(text, new String[] { value });
	}

	public static String setValues(String text, int value) {
		return setValues(text, String.valueOf(value));
	}

	public static String setValues(String text, Vector values) {
		String[] v = new String[values.size()];
		for (int i = 0; i < v.length; i++)
			v[i] = String.valueOf(values.elementAt(i));
		return setValues(text, v);
	}

	/** Replaces every %n in text with values[n-1]; the highest numbers go first (%10 before %1). */
	public static String setValues(String text, String... values) {
		for (int i = values.length; i > 0; i--)
			text = text.replace("%" + i, values[i - 1]);
		return text;
	}
}
