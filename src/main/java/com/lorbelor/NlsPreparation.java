/*
 * Passes every message through unchanged, giving one place where translation of displayed text can
 * be added.
 */
package com.lorbelor;

/**
 * Hook for translating a message before it is shown.
 */
public class NlsPreparation {

  /**
   * @param s Message.
   * @return The message as it is; no translation is made yet.
   */
  public static String xlate(final String s) {
    return s;
  }
}
