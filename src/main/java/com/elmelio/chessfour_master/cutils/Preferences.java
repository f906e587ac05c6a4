/*
 * Static wrapper over one private SharedPreferences file, whose name is the app's package name
 * once init has run. init must be called first: until then context is null and every method throws
 * NullPointerException. Puts use commit, which writes synchronously on the calling thread, while
 * clear uses apply, which writes in the background.
 */
package com.elmelio.chessfour_master.cutils;

import android.content.Context;

public class Preferences
{
    public static Context context;

    /**
     * Serves as the file name only until init replaces it with the package name.
     */
    public static String configFileName = "configFileName";

    public static void init(Context applicationContext)
    {
        // Storing the application context rather than the caller's keeps no Activity alive through
        // this static field.
        context = applicationContext.getApplicationContext();
        configFileName = applicationContext.getPackageName();
    }

    public static void putBoolean(String key, boolean value)
    {
        context.getSharedPreferences(configFileName, Context.MODE_PRIVATE).edit()
                .putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue)
    {
        // Returns defValue when the key is missing. A key stored with another type makes the
        // getter throw ClassCastException.
        return context.getSharedPreferences(configFileName, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putString(String key, String value)
    {
        context.getSharedPreferences(configFileName, Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }

    public static String getString(String key, String defValue)
    {
        return context.getSharedPreferences(configFileName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putFloat(String key, float value)
    {
        context.getSharedPreferences(configFileName, Context.MODE_PRIVATE).edit()
                .putFloat(key, value).commit();
    }

    public static float getFloat(String key, float defValue)
    {
        return context.getSharedPreferences(configFileName, Context.MODE_PRIVATE).getFloat(key, defValue);
    }

    public static void putInt(String key, int value)
    {
        context.getSharedPreferences(configFileName, Context.MODE_PRIVATE).edit()
                .putInt(key, value).commit();
    }

    public static int getInt(String key, int defValue)
    {
        return context.getSharedPreferences(configFileName, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        context.getSharedPreferences(configFileName, Context.MODE_PRIVATE).edit()
                .putLong(key, value).commit();
    }
    public static long getLong(String key, long defValue) {
        return context.getSharedPreferences(configFileName, Context.MODE_PRIVATE).getLong(key, defValue);
    }

    /**
     * Removes just this one key, not the whole file.
     */
    public static void clear(String key)
    {
        context.getSharedPreferences(configFileName, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
