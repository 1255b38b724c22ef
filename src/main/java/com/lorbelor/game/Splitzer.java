/*
 * Splits a span by percent, and the second part takes the rounding remainder.
 */
package com.lorbelor.game;

public class Splitzer {

  /**
   * For example, a span of 10 at 33 percent gives 3 and 7.
   */
  public int[] split(int span, int splitPct) {
    int[] rtn = new int[] { 0, 0 };
    rtn[0] = ((span * splitPct) / 100);
    rtn[1] = span - rtn[0];
    return rtn;
  }
}
