/*
 * Formats a penny count in the default locale's currency, dividing by 100 at two decimals, so 150
 * gives 1.50.
 */
package com.lorbelor.game;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class Currencyop {

  public static String getDollarString(long pennies) {
    return NumberFormat.getCurrencyInstance().format(new BigDecimal(pennies).setScale(2, BigDecimal.ROUND_HALF_EVEN).divide(new BigDecimal(100), BigDecimal.ROUND_HALF_EVEN));
  }
}
