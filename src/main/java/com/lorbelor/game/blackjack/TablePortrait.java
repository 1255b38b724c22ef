package com.lorbelor.game.blackjack;

import com.lorbelor.game.Tile;

public class TablePortrait extends TableLayout {

  /**
   * @param aw Width of display.
   * @param ah Height of display.
   */
  public TablePortrait(final int aw, final int ah) {
    super(aw, ah);
  }

  /**
   * Assemble the display.
   * @param bodyTile The top level tile.
   */
  @Override
  protected void assembleEverything(final Tile bodyTile) {
    Tile[] tiles;
     // The top half is split between dealer and chips. The bottom half is split 60 to 40 between
     // player and message.
     tiles = bodyTile.splitVertical(50, "top", "bot");
    Tile[] t;
    t = tiles[0].splitHorizontal(50, "dealer", "chips");
    dealerTile = t[0];
    chipTray = t[1];
    t = tiles[1].splitVertical(60, "player", "msg");
    playerTile = t[0];
    msgTile = t[1];
    // Status is carved from the chip tray, and the part named notused is discarded.
    statusTile = chipTray.splitVertical(40, "notused", "status")[1];
  }
}
