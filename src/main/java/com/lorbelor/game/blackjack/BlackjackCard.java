/*
 * Wraps a Card to give the values blackjack scores it by: a hard value with the ace as 1 and a
 * soft value with the ace as 11.
 */
package com.lorbelor.game.blackjack;

import com.lorbelor.game.card.Card;

/**
 * A card with its blackjack values.
 */
public class BlackjackCard {

  private final Card card;

  public BlackjackCard(final Card aCard) {
    card = aCard;
  }

  public Card getCard() {
    return card;
  }

  public boolean isAce() {
    return card.getFace() == 1;
  }

  /**
   * @return A=1, 2 to 9, T J Q K=10.
   */
  public int getHardValue() {
    // Faces 11 to 13 are capped to 10, e.g. a queen (12) gives 10.
    return Math.min(card.getFace(), 10);
  }

  /**
   * @return A=11, else the hard value.
   */
  public int getSoftValue() {
    return isAce() ? 11 : getHardValue();
  }

  /**
   * Turns the card face up.
   */
  public void show() {
    card.show();
  }
}
