/*
 * Keeps a list of text lines, one StringWriter each, plus the start position and spacing that
 * subclasses use to draw them; i marks the line being written.
 */
package com.lorbelor.droid.games.blackjacklibrary;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * String lines.
 */
public class StringLines {
  private List<StringWriter> sws;
  /** Horizontal start position. */
  protected final int x;
  /** Vertical start position. */
  protected final int y;
  /** Vertical separation between lines. */
  protected final int dy;
  /** Index of the current line. */
  protected int i;

  public StringLines(final int x, final int y, final int dy) {
    this.x = x;
    this.y = y;
    this.dy = dy;
    i = 0;
  }

  private List<StringWriter> getSws() {
    if (sws == null) {
      sws = new ArrayList<StringWriter>();
    }
    return sws;
  }

  /**
   * The index is not reset, so the next append pads the list with empty writers up to index i.
   */
  public void clear() {
    if (sws != null) {
      sws.clear();
    }
  }

  /**
   * Throws IndexOutOfBoundsException if nothing has been appended at index i yet.
   */
  public String get() {
    return getSws().get(i).toString();
  }

  public void append(final String s) {
    while (getSws().size() < i + 1) {
      getSws().add(new StringWriter());
    }
    getSws().get(i).append(s);
  }
}
