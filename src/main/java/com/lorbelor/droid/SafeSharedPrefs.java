package com.lorbelor.droid;

import android.content.SharedPreferences;

import com.lorbelor.compat.PersistentLoader;

/**
 * Shared preferences loader that falls back to the default on type mismatch.
 */
public class SafeSharedPrefs implements PersistentLoader {
    /**
     * Every getter returns dft both when the key is missing and when it holds another type.
     */
    private final SharedPreferences shp;
    /**
     * Constructor.
     * @param sharedPreferences Shared Preferences.
     */
    public SafeSharedPrefs(
            final SharedPreferences sharedPreferences) {
        this.shp = sharedPreferences;
    }

    /**
     * @param key Key.
     * @param dft Default value.
     * @return Boolean.
     */
    @Override
    public boolean getBoolean(
            final String key, final boolean dft) {
        boolean rtn = dft;
        // SharedPreferences throws ClassCastException when the key holds a different type. For
        // example, if "seats" was saved as a String, getInt returns dft instead of failing.
        try {
            rtn = shp.getBoolean(key, dft);
        } catch (ClassCastException ignore) {
            // Ignore.
        }
        return rtn;
    }

    /**
     * @param key Key.
     * @param dft Default value.
     * @return Integer.
     */
    @Override
    public int getInt(
            final String key, final int dft) {
        int rtn = dft;
        try {
            // The ClassCastException is ignored, so rtn keeps dft.
            rtn = shp.getInt(key, dft);
        } catch (ClassCastException ignore) {
            // Ignore.
        }
        return rtn;
    }
    /**
     * @param key Key.
     * @param dft Default value.
     * @return Float.
     */
    @Override
    public float getFloat(
            final String key, final float dft) {
        float rtn = dft;
        try {
            rtn = shp.getFloat(key, dft);
        } catch (ClassCastException ignore) {
            // Ignore.
        }
        return rtn;
    }
    /**
     * @param key Key.
     * @param dft Default value.
     * @return Long.
     */
    @Override
    public long getLong(
            final String key, final long dft) {
        long rtn = dft;
        try {
            rtn = shp.getLong(key, dft);
        } catch (ClassCastException ignore) {
            // Ignore.
        }
        return rtn;
    }
    /**
     * @param key Key.
     * @param dft Default value.
     * @return String.
     */
    @Override
    public String getString(
            final String key, final String dft) {
        String rtn = dft;
        try {
            rtn = shp.getString(key, dft);
        } catch (ClassCastException ignore) {
            // Ignore.
        }
        return rtn;
    }
}
