/*
 * Gives each size a whole-number multiplier, 1 to 3, for scaling cards and chips.
 */
package com.lorbelor.game.blackjack;

/**
 * Scale of the cards and chips.
 */
public enum ScreenSizer {
  SMALL(1),
  MEDIUM(2),
  LARGE(3);

  private final int multiplier;

  ScreenSizer(final int m) {
    multiplier = m;
  }

  public int getMultiplier() {
    return multiplier;
  }
}
