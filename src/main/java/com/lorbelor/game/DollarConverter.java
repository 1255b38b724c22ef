package com.lorbelor.game;

import java.io.StringWriter;

/**
 * Convert between a String dollar amount, for user interface purposes, and a
 * Long number.
 * 
 * 
 * 
 */
public class DollarConverter {

  /**
   * Helper to convert a long dollar amount field to a user interface field purpose
   * String.
   *
   * @param v Monetary amount.
   *
   * @return String
   */
  public String long2str(final Long v) {
    String s = "0.00";
    if (v != null) {
      boolean neg = false;
      if (v < 0) {
        neg = true;
      }
      Long l = Math.abs(v);
      StringWriter sw = new StringWriter();
      if (neg) {
        sw.append("-");
      }
      long dollars = 0;
      // Below 100 the whole amount is cents, with dollars at 0. For example, 5 becomes "0.05".
      long cents = l;
      if (l >= 100) {
        dollars = l / 100;
        cents = l - ((l / 100) * 100);
      }
      sw.append("" + dollars);
      sw.append(".");
      // Pads single-digit cents so -1234 gives "-12.34" and 1205 gives "12.05".
      if (cents < 10) {
        sw.append("0");
      }
      sw.append("" + cents);
      s = sw.toString();
    }
    return s;
  }

  /**
   * Helper to convert a user interface field purpose dollar amount String
   * to a long monetary amount field.
   *
   * @param s String to convert.
   *
   * @return Long
   */
  public Long str2long(final String s) {
    Long rtn;
    // Null, empty and a lone "." all map to zero.
    if (s == null || s.length() < 1 || s.equals(".")) {
      rtn = 0L;
    } else {
      long r = 0;
      String s1 = s.trim();
      boolean neg = false;
      if (s1.indexOf("-") == 0) {
        neg = true;
        s1 = s1.substring(1);
      }
      int d = s1.indexOf(".");
      if (d > -1) {
        String dollars = s1.substring(0, d);
        String pennies = s1.substring(d + 1);
        if (dollars.length() > 0) {
          // Any part that does not parse makes the whole result 0 instead of throwing.
          try {
            r = Long.parseLong(dollars) * 100;
          } catch (NumberFormatException e) {
            return 0L;
          }
        }
        if (pennies.length() > 0) {
          // Cents are the first two fraction digits, so ".5" is 50 and ".345" is 34.
          pennies = (pennies + "0").substring(0, 2);
          try {
            r = r + Long.parseLong(pennies);
          } catch (NumberFormatException e) {
            return 0L;
          }
        }
      } else {
        try {
          r = Long.parseLong(s1) * 100;
        } catch (NumberFormatException e) {
          return 0L;
        }
      }
      // The sign is applied after both parts are summed, so "-3.25" gives -325.
      if (neg) {
        r = -1 * r;
      }
      rtn = r;
    }
    return rtn;
  }

  /**
   * Helper to convert an int dollar amount field to a user interface field purpose
   * String.
   * 
   * @param v Monetary amount in the form of an int.
   *
   * @return String
   */
  public String int2str(final Integer v) {
    // A null value throws during unboxing here, so the null handling in long2str is never reached.
    return long2str((long) v);
  }
    
}
