/*
 * Holds one round: the dealer's Total, the seats' Players and the Strategy in use, and finds the
 * hand whose turn it is. BlackjackGame replaces the whole Cycle at each deal and reset.
 */
package com.lorbelor.game.blackjack;

import java.util.ArrayList;
import java.util.List;

/**
 * One round at the table: the dealer's hand and one Player per seat.
 */
public class Cycle {

  private final Total dealer = new Total();
  private final List<Player> players = new ArrayList<>();
  private final Strategy strategy;
  /** The first two cards are out. */
  boolean dealt = false;

  public Cycle(final Strategy aStrategy) {
    strategy = aStrategy;
  }

  /**
   * @return The dealer's hand; its first card is the hole card.
   */
  public Total getDealer() {
    return dealer;
  }

  public List<Player> getPlayers() {
    return players;
  }

  /**
   * @return The first unfinished hand across the seats, or null.
   */
  public Hand getActivePlayerHand() {
    // Seats are scanned in order and each Player gives its first unfinished hand, so play goes
    // through every hand of one seat before the next seat.
    for (Player p : players) {
      Hand h = p.getActiveHand();
      if (h != null) {
        return h;
      }
    }
    return null;
  }

  public boolean isDealt() {
    return dealt;
  }

  public Strategy getStrategy() {
    return strategy;
  }
}
