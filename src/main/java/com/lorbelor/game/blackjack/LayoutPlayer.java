/*
 * Derives card, chip and message positions for the player area from the tile, the card size and
 * the chip size, and picks one horizontal card spacer from how many hands and cards the round
 * holds, so all hands fit the tile width. The y positions depend only on the tile; only cardSpacer
 * depends on the round.
 */
package com.lorbelor.game.blackjack;

import com.lorbelor.game.Tile;

/**
 * Places the players' hands side by side in the player tile: the cards on top, each hand's chips
 * under them and its message at the bottom.
 */
public class LayoutPlayer {

  public final int cardW;
  public final int cardH;
  public final int cardSpacer;
  public final int chipW;
  private final int left;
  private final int top;
  private final int bottom;
  private final int chipH;

  /**
   * @param tile Player tile.
   * @param card Card width and height.
   * @param cycle The round painted.
   * @param chip Chip width and height.
   */
  public LayoutPlayer(final Tile tile, final int[] card, final Cycle cycle, final int[] chip) {
    cardW = card[0];
    cardH = card[1];
    chipW = chip[0];
    chipH = chip[1];
    left = tile.getLeft() + cardW / 8;
    top = tile.getTop();
    bottom = tile.getBottom();
    // Counts hands and cards over every seat, split hands included.
    int hands = 0;
    int cards = 0;
    for (Player p : cycle.getPlayers()) {
      for (Hand h : p.getAllHands()) {
        hands++;
        cards += h.cards.size();
      }
    }
    // Each hand takes its cards times the spacer plus one card width.
    int room = tile.getRight() - left - hands * cardW;
    // The spacer is capped at half a card and never below 1. E.g. card width 80, tile 0 to 400,
    // one hand of 2 cards: left 10, room 310, 310 / 2 = 155, capped to 40; with no cards it is
    // also 40, and a negative room gives 1.
    cardSpacer = Math.max(1, Math.min(cardW / 2, cards == 0 ? cardW : room / cards));
  }

  public int getPlayerCardXstart() {
    return left;
  }

  /**
   * @return Bottom of the player's cards.
   */
  public int getPlayerY() {
    // One eighth of a card is left below the cards.
    return top + cardH + cardH / 8;
  }

  /**
   * @return Top of each hand's chips; stacks grow upwards from there.
   */
  public int getPlayerChipY() {
    // Centers a chip between the bottom of the cards and the message baseline.
    return getPlayerY() + (getPlayerMsgY() - getPlayerY() - chipH) / 2;
  }

  /**
   * @return Baseline of each hand's message.
   */
  public int getPlayerMsgY() {
    return bottom - chipH / 4;
  }
}
