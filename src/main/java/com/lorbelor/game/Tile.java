/*
 * Holds one rectangle of the display by its left, top, right and bottom edges and cuts it into two
 * named tiles by a percentage, so a layout can divide the screen step by step from one
 * whole-display tile.
 */
package com.lorbelor.game;

/**
 * A named rectangle of the display, split into smaller tiles.
 */
public class Tile {

  private final String name;
  private final int left;
  private final int top;
  private final int right;
  private final int bottom;

  public Tile(final String aName, final int aLeft, final int aTop, final int aRight,
      final int aBottom) {
    name = aName;
    left = aLeft;
    top = aTop;
    right = aRight;
    bottom = aBottom;
  }

  public int getLeft() {
    return left;
  }

  public int getTop() {
    return top;
  }

  public int getRight() {
    return right;
  }

  public int getBottom() {
    return bottom;
  }

  /**
   * @param pct Percent of the height given to the top part.
   * @return The top part, then the bottom part.
   */
  public Tile[] splitVertical(final int pct, final String name1, final String name2) {
    // Only the first size from Splitzer is used: the top part ends at top + h[0] and the bottom
    // part starts there and runs to the old bottom, so the two parts always meet exactly and cover
    // the whole tile.
    int[] h = new Splitzer().split(bottom - top, pct);
    return new Tile[] {new Tile(name1, left, top, right, top + h[0]),
        new Tile(name2, left, top + h[0], right, bottom)};
  }

  /**
   * @param pct Percent of the width given to the left part.
   * @return The left part, then the right part.
   */
  public Tile[] splitHorizontal(final int pct, final String name1, final String name2) {
    // The same cut across the width: the left part ends at left + w[0] and the right part keeps
    // the old right edge.
    int[] w = new Splitzer().split(right - left, pct);
    return new Tile[] {new Tile(name1, left, top, left + w[0], bottom),
        new Tile(name2, left + w[0], top, right, bottom)};
  }

  @Override
  public String toString() {
    return name + " " + left + "," + top + "," + right + "," + bottom;
  }
}
