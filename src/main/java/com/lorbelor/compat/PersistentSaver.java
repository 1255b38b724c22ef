/*
 * Declares typed writes of booleans, ints, floats, longs and strings under string keys, matching
 * the reads of PersistentLoader.
 */
package com.lorbelor.compat;

/**
 * Writes values under keys to a platform's persistent store.
 */
public interface PersistentSaver {
  void putBoolean(String key, boolean val);

  void putInt(String key, int val);

  void putFloat(String key, float val);

  void putLong(String key, long val);

  void putString(String key, String val);
}
