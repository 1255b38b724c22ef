package com.lorbelor.game;

/** 
 * Easily calculate animation dimensions we use for cardflippin and Slot machine action.
 * 
 *
 */
public class Anibreaker {

  /**
   * In a card flip, chopped is true for the face up and face down phases.
   */
  private final boolean chopped;
  
  /**
   * Width and height of the full bitmap.
   */
  public final int mapw, maph;
  
  /**
   * Width and height of a sub-image.
   */
  private final Integer w, h;
  
  /**
   * Width and height of a scaled sub-image.
   */
  private final Integer wt, ht;
  
  /**
   * Constructor.
   * @param multiplier Sub-image size multiplier.
   * @param mapWidth Full bitmap width.
   * @param mapHeight Full bitmap height.
   * @param gridWidth Number of sub-images horizontally.
   * @param gridHeight Number of sub-images vertically.
   * @param isChopped Card flip phase.
   */
  public Anibreaker(int multiplier, int mapWidth, int mapHeight, int gridWidth, int gridHeight, boolean isChopped) {
    this.chopped = isChopped;
    mapw = mapWidth;
    maph = mapHeight;
    // Integer division drops leftover pixels. A gridWidth of zero throws here, and a map narrower
    // than the grid gives w of 0, which makes the division below throw.
    w = mapw / gridWidth;
    h = maph / gridHeight;
    int ht1 = 0;
    int deltaMultiplier = (multiplier - 1);
    // Each multiplier step above 1 adds half a sub-image width. For example, w=100 and multiplier
    // 3 give wt=200, while multiplier 1 keeps wt=w.
    wt = w + (int) (w * 0.5 * deltaMultiplier);
    // Keeps the sub-image aspect ratio. For example, h=150, w=100 and wt=200 give 300, and chopped
    // halves that to 150.
    ht1 = (wt * h) / w;
    if (chopped) {
      ht1 = ht1 / 2;
    }
    ht = ht1;
  }
  
  public int getDspHeight() {
    return ht;
  }
  
  public int getDspWidth() {
    return wt;
  }
  
  /**
   * Returns the destination rectangle (left, top, right, bottom) at x,y, then the source rectangle
   * of the cell in the bitmap. When chopped, only the top half of the cell is read.
   */
  public int[] getPaintDimensions(int gridx, int gridy, int x, int y) {
    int sx = gridx * w;
    int sy = gridy * h;
    if (chopped) {
      return new int[] {x, y, wt + x, ht + y, sx, sy, w + sx, (h / 2) + sy};
    }
    return new int[] {x, y, wt + x, ht + y, sx, sy, w + sx, h + sy};
  }
}
