/*
 * Reads and writes primitives and Gson-serialized objects in one private preference file named by
 * PREF_NAME. Every call reopens that file through getPreferences. Every write goes through
 * getEditor and commits synchronously, so the value has been written when the method returns.
 */
package vn.tellenix.distributionsales.helps;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SharedPreferencesHelper {

    public static final String LOCATION = "location";
    public static final String PREF_NAME = "DISTRIBUTION_PREFERENCES_sales";
    public static final String PREF_NAME_REMEMBER = "ENUMERATOR_REMEMBER";

    // Settings
    public static final String KEY_SETTINGS = "KEY_SETTINGS";

    public static final String KEY_LIST_ID_PUSH = "KEY_LIST_ID_PUSH";

    public static final int MODE = Context.MODE_PRIVATE;

    public static void writeBoolean(Context context, String key, boolean value) {
        getEditor(context).putBoolean(key, value).commit();
    }

    public static boolean readBoolean(Context context, String key,
                                      boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void writeInteger(Context context, String key, int value) {
        getEditor(context).putInt(key, value).commit();
    }

    public static int readInteger(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void writeString(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
    }

    public static String readString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void writeLong(Context context, String key, long value) {
        getEditor(context).putLong(key, value).commit();
    }

    public static long readLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    /**
     * The object is stored as JSON under the class's simple name. One value is kept per class, and
     * two classes with the same simple name overwrite each other.
     */
    public static void writeObject(Context context, Class<?> cl, Object obj) {
        SharedPreferences.Editor editor = getEditor(context);
        String json = new Gson().toJson(obj);
        editor.putString(cl.getSimpleName(), json);
        editor.commit();
        editor.apply();
    }

    /**
     * The default is serialized to JSON and parsed back, so the caller gets a fresh copy of it,
     * and a null default yields null. The caller must cast the result to the type of cl.
     */
    public static Object readObject(Context context, Class<?> cl, Object defaultValue) {
        Gson gson = new Gson();
        String json = getPreferences(context).getString(cl.getSimpleName(), gson.toJson(defaultValue));
        return gson.fromJson(json, cl);
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

}
