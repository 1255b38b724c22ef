/*
 * Builds spade cards and Hand(500) hands from face numbers, dealing the faces in argument order;
 * the suit is always spades.
 */
package com.lorbelor.game.blackjack;

import com.lorbelor.game.card.Card;

/** Test helper: cards and hands by face (1 = ace, 10 to 13 = ten values). */
final class Cards {
  private Cards() {
  }

  static BlackjackCard card(final int face) {
    return new BlackjackCard(new Card(face, Card.Suit.SPADES));
  }

  static Hand hand(final int... faces) {
    Hand h = new Hand(500);
    for (int f : faces) {
      h.deal(card(f));
    }
    return h;
  }
}
