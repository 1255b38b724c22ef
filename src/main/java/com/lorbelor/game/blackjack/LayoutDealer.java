/*
 * Computes a fixed horizontal step from the tile width and the dealer's card count when built;
 * getNextDealerX then hands out successive x positions, so a fresh instance is needed for each
 * painting of the round.
 */
package com.lorbelor.game.blackjack;

import com.lorbelor.game.Tile;

/**
 * Places the dealer's cards in a row across the dealer tile, overlapping when they would not fit.
 */
public class LayoutDealer {

  public final Cycle cy;
  private final int step;
  private int x;

  /**
   * @param tile Dealer tile.
   * @param card Card width and height.
   * @param cycle The round painted.
   */
  public LayoutDealer(final Tile tile, final int[] card, final Cycle cycle) {
    cy = cycle;
    int n = Math.max(1, cycle.getDealer().cards.size() - 1);
    int gap = card[0] / 8;
    x = tile.getLeft() + gap;
    // n counts the gaps between cards, at least 1. E.g. card width 80, gap 10, tile 0 to 400 and 3
    // cards give room 300 / 2 = 150, so the step stays at 90; 6 cards give 60 and the cards
    // overlap.
    step = Math.min(card[0] + gap, Math.max(0, tile.getRight() - x - card[0] - gap) / n);
  }

  /**
   * @return The x of the next dealer card.
   */
  public int getNextDealerX() {
    int rtn = x;
    x += step;
    return rtn;
  }
}
