/*
 * Holds the tiles of the current layout and rebuilds them whenever the display bounds are set; the
 * getters read that layout, so setBoundsAndReturnIsChopped must be called before any of them.
 */
package com.lorbelor.game.blackjack;

import com.lorbelor.game.Tile;

/**
 * The tiles of the table for the current display size.
 */
public class BlackjackTable {

  private TableLayout layout;

  /**
   * @return true when the table is wider than tall, so cards are painted half height.
   */
  public boolean setBoundsAndReturnIsChopped(final int w, final int h) {
    // A TablePortrait is built whatever the orientation; only the return value tells whether the
    // display is wider than tall.
    layout = new TablePortrait(w, h);
    return w > h;
  }

  public Tile getChipTray() {
    return layout.chipTray;
  }

  public Tile getStatusTile() {
    return layout.statusTile;
  }

  public Tile getDealerTile() {
    return layout.dealerTile;
  }

  public Tile getPlayerTile() {
    return layout.playerTile;
  }

  public Tile getMsgTile() {
    return layout.msgTile;
  }
}
