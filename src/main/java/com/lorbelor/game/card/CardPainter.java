/*
 * Maps each card to a cell of a sheet 13 columns wide and 4 rows high, and hands that cell and the
 * paint position to one Anibreaker, which also supplies the painted card size.
 */
package com.lorbelor.game.card;

import com.lorbelor.game.Anibreaker;

/**
 * Where a card is found on the card sheet (13 faces across, 4 suits down) and where it is painted.
 */
public class CardPainter {

  private final Anibreaker ab;

  public CardPainter(final int multiplier, final int mapWidth, final int mapHeight,
      final boolean chopped) {
    ab = new Anibreaker(multiplier, mapWidth, mapHeight, 13, 4, chopped);
  }

  public int getCardWidth() {
    return ab.getDspWidth();
  }

  public int getCardHeight() {
    return ab.getDspHeight();
  }

  public int[] getPaintDimensions(final Card card, final int x, final int y) {
    // Ace to king, faces 1 to 13, become columns 0 to 12, and the suit's declaration order gives
    // the row.
    return ab.getPaintDimensions(card.getFace() - 1, card.getSuit().ordinal(), x, y);
  }
}
