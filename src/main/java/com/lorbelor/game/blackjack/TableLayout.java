/*
 * Builds a body tile the size of the display and hands it to the subclass, which sets the five
 * protected tiles that BlackjackTable reads.
 */
package com.lorbelor.game.blackjack;

import com.lorbelor.game.Tile;

/**
 * Splits a display into the tiles of a blackjack table.
 */
public abstract class TableLayout {

  protected Tile dealerTile;
  protected Tile chipTray;
  protected Tile playerTile;
  protected Tile msgTile;
  protected Tile statusTile;

  /**
   * @param w Width of display.
   * @param h Height of display.
   */
  public TableLayout(final int w, final int h) {
    // assembleEverything runs inside this constructor, before a subclass's own field initializers
    // and constructor body, so it sees those fields at their default values.
    assembleEverything(new Tile("body", 0, 0, w, h));
  }

  /**
   * Assemble the display.
   * @param bodyTile The top level tile.
   */
  protected abstract void assembleEverything(Tile bodyTile);
}
