/*
 * Holds a card's face and suit, which never change, and whether it is face up; show turns it up
 * and no method turns it back down, and the running count reads only face-up cards.
 */
package com.lorbelor.game.card;

/**
 * A playing card: a face (1 = ace to 13 = king) and a suit, face down until shown.
 */
public class Card {

  /**
   * Suits, in the order of the rows of the card sheet.
   */
  public enum Suit { SPADES, HEARTS, DIAMONDS, CLUBS }

  private final int face;
  private final Suit suit;
  /**
   * Cards start face down; BlackjackGame shows every drawn card except the dealer's hole card.
   */
  private boolean showing = false;

  public Card(final int face, final Suit suit) {
    this.face = face;
    this.suit = suit;
  }

  /**
   * @return 1 for an ace, 2 to 10, 11 jack, 12 queen, 13 king.
   */
  public int getFace() {
    return face;
  }

  public Suit getSuit() {
    return suit;
  }

  public boolean isShowing() {
    return showing;
  }

  /**
   * Turns the card face up.
   */
  public void show() {
    showing = true;
  }
}
