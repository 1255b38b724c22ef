/*
 * Checks that str2long reads dollar strings as cents.
 */
package com.lorbelor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DollarConverterTest {

  @Test
  public void fractionDigitsAreCents() {
    DollarConverter dc = new DollarConverter();
    assertEquals(Long.valueOf(1250), dc.str2long("12.5"));
    assertEquals(Long.valueOf(-1205), dc.str2long("-12.05"));
    // A third decimal is dropped, not rounded, so 12.345 gives 1234.
    assertEquals(Long.valueOf(1234), dc.str2long("12.345"));
  }
}
