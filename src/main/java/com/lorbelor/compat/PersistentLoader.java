/*
 * Declares typed reads from a key-value store by string key, each call passing a default value of
 * the same type as its result.
 */
package com.lorbelor.compat;

/**
 * Reads values under keys from a platform's persistent store, with a default for each.
 */
public interface PersistentLoader {
  boolean getBoolean(String key, boolean dft);

  int getInt(String key, int dft);

  float getFloat(String key, float dft);

  long getLong(String key, long dft);

  String getString(String key, String dft);
}
