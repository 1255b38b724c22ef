/*
 * Holds a seat's hands in play order; BlackjackGame adds the first hand on deal and inserts split
 * hands straight into the list getAllHands returns, which is the live list.
 */
package com.lorbelor.game.blackjack;

import java.util.ArrayList;
import java.util.List;

/**
 * A seat at the table, with its hand and the hands split from it.
 */
public class Player {

  private final List<Hand> hands = new ArrayList<>();

  /**
   * @return The first hand not final, or null.
   */
  public Hand getActiveHand() {
    // Hands before the returned one are all final, so play moves through the list in order.
    for (Hand h : hands) {
      if (!h.isFinal()) {
        return h;
      }
    }
    return null;
  }

  /**
   * @return All hands, split hands included, in order.
   */
  public List<Hand> getAllHands() {
    return hands;
  }
}
