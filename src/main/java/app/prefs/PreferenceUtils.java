/*
 * Thin wrappers over the default SharedPreferences of the given context, storing booleans, ints,
 * strings and Gson-serialised objects under keys chosen by the caller. Each save writes with
 * commit, which blocks until the value is written, and every method returns early on a null
 * context.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class PreferenceUtils {

    /**
     * Stores the object as a JSON string under key, which loadString can read back. A null object
     * leaves any existing value for that key untouched.
     */
    public static <T> void saveObject(Context context, String key, T objectToStore) {
        if (objectToStore == null || context == null) {
            return;
        }
        Type type = new TypeToken<T>() {
        }.getType();
        Gson gson = new Gson();
        String serializedObject = gson.toJson(objectToStore, type);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, serializedObject);
        // commit runs synchronously on the calling thread, unlike apply.
        editor.commit();
    }

    public static void saveBoolean(Context context, String key, boolean val) {
        if (context == null) return;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, val);
        editor.commit();
    }


    public static void saveInt(Context context, String key, int val) {
        if (context == null) return;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, val);
        editor.commit();
    }

    public static void saveString(Context context, String key, String val) {
        if (context == null) return;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, val);
        editor.commit();
    }

    /**
     * A null context returns false rather than defaultVal; loadInt and loadString likewise return
     * 0 and an empty string.
     */
    public static boolean loadBoolean(Context context, String key, boolean defaultVal) {
        if (context == null) return false;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(key, defaultVal);
    }

    public static int loadInt(Context context, String key, int defaultVal) {
        if (context == null) return 0;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt(key, defaultVal);
    }

    public static String loadString(Context context, String key, String defaultVal) {
        if (context == null) return "";
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key, defaultVal);
    }
}
