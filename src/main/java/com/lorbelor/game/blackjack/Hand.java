/*
 * Extends Total with the stake in cents, double-down and split-ace flags, the mistake mark and the
 * settlement message; BlackjackGame reads getChips when charging extra bets and sets outcome once
 * the hand is paid.
 */
package com.lorbelor.game.blackjack;

/**
 * A player's hand: its cards, its stake and, once settled, its outcome.
 */
public class Hand extends Total {

  private int chips;
  private boolean doubleDowned = false;
  private boolean splitAce = false;
  /** A move against basic strategy was made on this hand. */
  boolean mistake = false;
  /** Outcome message, null until settled. */
  String outcome;

  /**
   * @param bet Stake in cents.
   */
  public Hand(final int bet) {
    chips = bet;
  }

  /**
   * @return The whole stake in cents; a doubled hand's is twice the bet.
   */
  public int getChips() {
    return chips;
  }

  public boolean isDoubleDowned() {
    return doubleDowned;
  }

  void doubleDown() {
    // Doubles the whole stake, e.g. 500 to 1000; the game charges the extra 500 to the bankroll
    // before calling this.
    chips = chips * 2;
    doubleDowned = true;
  }

  /**
   * @return true if the hand came from splitting aces.
   */
  public boolean isSplitAce() {
    return splitAce;
  }

  void setSplitAce() {
    splitAce = true;
  }

  /**
   * @return The hand's value while in play, its outcome once settled.
   */
  public String getMessage() {
    // A null outcome means unsettled, so the value is shown instead.
    return outcome != null ? outcome : String.valueOf(getValue());
  }
}
