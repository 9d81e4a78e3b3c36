package app.prefs;

import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * The app's language: the list the language dialog offers (names), the saved choice (a locale
 * code) and the context wrapper every screen applies in attachBaseContext. The first entry,
 * R.string.language_default, follows the system language (an empty code).
 */
public class LocaleUtils {
    private static final String KEY_LOCALE = "locale";
    private static final String[] NAMES = {"Default", "English", "Español", "Français", "Deutsch", "Português",
            "Русский", "Tiếng Việt", "Bahasa Indonesia", "हिन्दी", "日本語", "한국어"};
    private static final String[] CODES = {"", "en", "es", "fr", "de", "pt", "ru", "vi", "in", "hi", "ja", "ko"};

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static ArrayList<String> getListCountries() {
        return new ArrayList<>(Arrays.asList(NAMES));
    }

    // An unknown name maps to the system language.
    public static String toLocaleCode(String languageName) {
        int i = Arrays.asList(NAMES).indexOf(languageName);
        return CODES[Math.max(i, 0)];
    }

    public static String getSelectedLanguage(Context context) {
        int i = Arrays.asList(CODES).indexOf(PreferenceUtils.loadString(context, KEY_LOCALE, CODES[0]));
        return NAMES[Math.max(i, 0)];
    }

    public static void saveLocale(Context context, String localeCode) {
        PreferenceUtils.saveString(context, KEY_LOCALE, localeCode);
    }

    public static Context applyLanguage(String languageName, Context context) {
        return wrap(context, toLocaleCode(languageName));
    }

    /**
     * Returns the context in the saved language, or the context itself while none is saved.
     */
    public static Context applyLocale(Context context) {
        String code = PreferenceUtils.loadString(context, KEY_LOCALE, null);
        return code == null || code.isEmpty() ? context : wrap(context, code);
    }

    private static Context wrap(Context context, String localeCode) {
        Locale locale = new Locale(localeCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
