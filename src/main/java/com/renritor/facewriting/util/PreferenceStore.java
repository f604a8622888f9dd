/*
 * Reads and writes typed values in the app's single private preferences file named "facing". Each
 * getInstance call returns a new wrapper, but they all read and write the same file.
 */
package com.renritor.facewriting.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用唯一的 SharedPreferences 文件的读写
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        // Android returns the same SharedPreferences object for the same name, so writes through
        // one wrapper are visible through the others.
        preferences = context.getSharedPreferences("facing", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, without reporting
        // failure.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        // The stored value must be an int; a value stored as another type makes getInt throw
        // ClassCastException.
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }
}
