/*
 * Parses counting-system lines into CountingSystem objects indexed by line position, keeps which
 * one is selected and looks systems up by name; the game sums the selected system's tags over
 * face-up dealt cards. The selection starts at Hi-Lo and is changed with setCountingSystem or
 * restored with setDefault.
 */
package com.lorbelor.game.blackjack;

import com.lorbelor.game.card.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Card counting systems, one a line: a name, then the tag of A 2 3 4 5 6 7 8 9 T.
 */
public class CountingSystems {

  public static final String DFT_COUNTING_SYSTEM_KEY = "Hi-Lo";

  /**
   * One counting system.
   */
  public static class CountingSystem {
    private final int selection;
    private final String name;
    private final int[] tags;

    CountingSystem(final int index, final String line) {
      // Tokens are split on any run of whitespace after trimming; the first is the name and each
      // later one must parse as an int, or the constructor throws NumberFormatException.
      String[] s = line.trim().split("\\s+");
      selection = index;
      name = s[0];
      tags = new int[s.length - 1];
      for (int i = 1; i < s.length; i++) {
        tags[i - 1] = Integer.parseInt(s[i]);
      }
    }

    /**
     * @return Its index among the systems.
     */
    public int getSelection() {
      return selection;
    }

    public String getName() {
      return name;
    }

    /**
     * @return The card's tag, ten-valued cards sharing one.
     */
    public int getTag(final Card c) {
      // Faces 11 to 13 share index 9 with the ten, and an ace uses index 0, e.g. a king (13) reads
      // tags[9].
      return tags[Math.min(c.getFace(), 10) - 1];
    }
  }

  private final List<CountingSystem> systems = new ArrayList<>();
  private int selected;

  public CountingSystems(final List<String> lines) {
    for (String line : lines) {
      // The index passed is the list size before adding, so each system's selection equals its
      // position.
      systems.add(new CountingSystem(systems.size(), line));
    }
    setDefault();
  }

  /**
   * @return The names, in file order.
   */
  public String[] getKeys() {
    String[] keys = new String[systems.size()];
    for (CountingSystem cs : systems) {
      keys[cs.getSelection()] = cs.getName();
    }
    return keys;
  }

  /**
   * @return The index of the named system, or -1.
   */
  public int findSelectionNbr(final String key) {
    for (CountingSystem cs : systems) {
      if (cs.getName().equals(key)) {
        return cs.getSelection();
      }
    }
    return -1;
  }

  public void setCountingSystem(final int selection) {
    // The index is not checked here; an out-of-range one fails only in getSelected.
    selected = selection;
  }

  public void setDefault() {
    // If no system is named Hi-Lo, this sets -1 and getSelected then throws.
    selected = findSelectionNbr(DFT_COUNTING_SYSTEM_KEY);
  }

  public CountingSystem getSelected() {
    return systems.get(selected);
  }
}
