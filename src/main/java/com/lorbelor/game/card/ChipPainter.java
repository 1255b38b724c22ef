/*
 * Maps each Chip to a cell of a one-row sheet, one column per constant, through an Anibreaker that
 * also gives the painted chip size.
 */
package com.lorbelor.game.card;

import com.lorbelor.game.Anibreaker;

/**
 * Where a chip is found on the chip sheet (one cell per Chip, in a row) and where it is painted.
 */
public class ChipPainter {

  private final Anibreaker ab;

  public ChipPainter(final int multiplier, final int mapWidth, final int mapHeight) {
    ab = new Anibreaker(multiplier, mapWidth, mapHeight, Chip.values().length, 1, false);
  }

  public int getChipWidth() {
    return ab.getDspWidth();
  }

  public int getChipHeight() {
    return ab.getDspHeight();
  }

  public int[] getPaintDimensions(final Chip chip, final int x, final int y) {
    // The column is the Chip ordinal, so HUNDRED is column 0 and HALF is column 4.
    return ab.getPaintDimensions(chip.ordinal(), 0, x, y);
  }
}
