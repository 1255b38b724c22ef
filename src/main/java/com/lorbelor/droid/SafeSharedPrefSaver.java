package com.lorbelor.droid;

import android.content.SharedPreferences;

import com.lorbelor.compat.PersistentSaver;

/**
 * Shared Pref Saver.
 */
public class SafeSharedPrefSaver implements PersistentSaver {
    /**
     * Values are only staged in this editor; nothing here calls apply or commit, so the caller
     * must do that.
     */
    private final SharedPreferences.Editor e;
    /**
     * Constructor.
     * @param editor The Shared Preferences Editor.
     */
    public SafeSharedPrefSaver(final SharedPreferences.Editor editor) {
        // All puts go to this single editor, so they are saved together when the caller commits
        // it.
        e = editor;
    }

    /**
     * Put boolean.
     * @param key Key.
     * @param val Value.
     */
    @Override
    public void putBoolean(
            final String key, final boolean val) {
        e.putBoolean(key, val);
    }

    /**
     * Put integer.
     * @param key Key.
     * @param val Value.
     */
    @Override
    public void putInt(
            final String key, final int val) {
        e.putInt(key, val);
    }

    /**
     * Put float.
     * @param key Key.
     * @param val Value.
     */
    @Override
    public void putFloat(
            final String key, final float val) {
        e.putFloat(key, val);
    }

    /**
     * Put long.
     * @param key Key.
     * @param val Value.
     */
    @Override
    public void putLong(
            final String key, final long val) {    
        e.putLong(key, val);
    }

    /**
     * Put string.
     * @param key Key.
     * @param val Value.
     */
    @Override
    public void putString(
            final String key, final String val) {
        e.putString(key, val);
    }
    
    
}
