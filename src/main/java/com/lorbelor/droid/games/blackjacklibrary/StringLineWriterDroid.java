/*
 * Appends text to the current line, draws it at a position computed from the line index, then
 * moves on to the next line.
 */
package com.lorbelor.droid.games.blackjacklibrary;

import android.graphics.Canvas;
import android.graphics.Paint;

public class StringLineWriterDroid extends StringLines {
  private final Integer size;

  public StringLineWriterDroid(final int x, final int y, final int pSize,
      final int pDy) {
    super(x, (int) (y * 2.5f), pDy);
    this.size = pSize;
  }

  public void drawEmptyLineUdln(final Canvas c, final Paint p) {
    append(" ");
    draw(c, p);
  }

  public void draw(final Canvas c, final Paint p) {
    // Row i is drawn at y + (i - 1) * dy; with y 20 (stored as 50) and dy 25, rows land at 25, 50
    // and 75.
    c.drawText(get(), x, y + (i - 1) * dy, p);
    i++;
  }

  /**
   * Draws a copy one pixel right and down, then the text itself, and does not advance the index,
   * so the next append continues the same line.
   */
  public void drawUnderLine(final Canvas c, final Paint p) {
    c.drawText(get(), x + 1, y + 1 + (i - 1) * dy, DroidColorStorage.BGDC
        .getPaint(size)[0]);
    c.drawText(get(), x, y + (i - 1) * dy, p);
  }

  /**
   * Add an empty line, then draw the current line.
   * 
   * @param c
   *          Graphics context to draw lines in.
   * @param p
   *          Paint used
   */
  public void drawEmptyLine(final Canvas c, final Paint p) {
    // Appending makes sure a writer exists at the current index before get reads it.
    append("");
    draw(c, p);
  }

  public void draw(final Canvas c, final String msg, final Paint p) {
    append(msg);
    draw(c, p);
  }
}
