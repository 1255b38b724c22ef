/*
 * Tests whether a string holds text, treating null and the empty string alike as not populated.
 */
package com.lorbelor.compat;

/**
 * String tests.
 */
public class Strings {

  /**
   * @param s String to test.
   * @return true when s is not null and not empty.
   */
  public static boolean isPopulated(final String s) {
    return s != null && !s.isEmpty();
  }
}
