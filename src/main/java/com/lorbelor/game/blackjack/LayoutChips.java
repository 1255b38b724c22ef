/*
 * Computes the chip drawing positions once from the tray's left and bottom and the chip size. E.g.
 * chipW 40, chipH 40, left 0 and bottom 400 put the bet at x 20 and the stack at x 100, both at y
 * 350.
 */
package com.lorbelor.game.blackjack;

/**
 * Where the next bet and the tray's stack stand, side by side at the bottom of the chip tray.
 */
public class LayoutChips {

  public final int chipXnextBet;
  public final int chipXstack;
  public final int chipY;

  public LayoutChips(final int left, final int bottom, final int chipW, final int chipH) {
    chipXnextBet = left + chipW / 2;
    chipXstack = chipXnextBet + chipW * 2;
    chipY = bottom - chipH - chipH / 4;
  }
}
