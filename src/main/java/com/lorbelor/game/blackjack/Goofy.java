/*
 * Counts consecutive hands settled without a mistake and the best such run; BlackjackGame zeroes
 * the count through the setter on a mistake and calls handWithoutMistake for each clean hand it
 * settles.
 */
package com.lorbelor.game.blackjack;

/**
 * The trainer's score: hands played since the last move against basic strategy, and its record.
 */
public class Goofy {

  private int handsSinceLastMistake = 0;
  private int handsSinceLastMistakeRecord = 0;

  public int getHandsSinceLastMistake() {
    return handsSinceLastMistake;
  }

  public void setHandsSinceLastMistake(final int value) {
    handsSinceLastMistake = value;
  }

  public int getHandsSinceLastMistakeRecord() {
    return handsSinceLastMistakeRecord;
  }

  public void setHandsSinceLastMistakeRecord(final int value) {
    handsSinceLastMistakeRecord = value;
  }

  /**
   * A hand finished without a mistake adds one; the record keeps the best.
   */
  void handWithoutMistake() {
    // E.g. score 5 and record 5: the score goes to 6 and the record follows; after a reset to 0
    // the record stays 6.
    handsSinceLastMistake++;
    handsSinceLastMistakeRecord = Math.max(handsSinceLastMistakeRecord, handsSinceLastMistake);
  }
}
