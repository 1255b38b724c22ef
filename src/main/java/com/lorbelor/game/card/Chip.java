/*
 * Holds the cents of each chip; a chip's ordinal() is its cell on the chip sheet, so the order of
 * the constants matters.
 */
package com.lorbelor.game.card;

/**
 * Chip values in cents, from the highest to the lowest, in the order of the cells of the chip
 * sheet. The smallest divides every amount the game pays: whole-dollar bets, half a bet and 3:2.
 */
public enum Chip {
  HUNDRED(10000),
  TWENTY_FIVE(2500),
  FIVE(500),
  ONE(100),
  /**
   * 3:2 on a $5 bet pays 750 cents, which is fifteen of these.
   */
  HALF(50);

  private final int value;

  Chip(final int cents) {
    value = cents;
  }

  public int getValue() {
    return value;
  }
}
