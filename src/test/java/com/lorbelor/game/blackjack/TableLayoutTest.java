/*
 * Checks how BlackjackTable splits the screen into dealer, chip tray, status, player and message
 * tiles, and that LayoutDealer, LayoutPlayer and LayoutChips keep cards, chips and messages inside
 * those tiles. Each screen size and orientation is tried with every ScreenSizer; the chopped flag
 * from setBoundsAndReturnIsChopped goes to CardPainter, and the painters' card and chip sizes feed
 * the layouts.
 */
package com.lorbelor.game.blackjack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorbelor.game.Tile;
import com.lorbelor.game.card.CardPainter;
import com.lorbelor.game.card.ChipPainter;

import org.junit.Test;

public class TableLayoutTest {

  /**
   * Compares all four edges as one string, so a failure shows the whole tile.
   */
  private static void assertTile(final Tile t, final int l, final int tp, final int r, final int b) {
    assertEquals(t.toString(), l + "," + tp + "," + r + "," + b,
        t.getLeft() + "," + t.getTop() + "," + t.getRight() + "," + t.getBottom());
  }

  @Test
  public void portraitTilesTakeTheirShares() {
    BlackjackTable table = new BlackjackTable();
    // Portrait 480 by 800 is not chopped: the top half, 400, is split between dealer and tray; the
    // player takes the next 240 and the messages the last 160.
    assertFalse(table.setBoundsAndReturnIsChopped(480, 800));
    assertTile(table.getDealerTile(), 0, 0, 240, 400);
    assertTile(table.getChipTray(), 240, 0, 480, 400);
    // The status tile lies inside the tray's right half, from 160 down.
    assertTile(table.getStatusTile(), 240, 160, 480, 400);
    assertTile(table.getPlayerTile(), 0, 400, 480, 640);
    assertTile(table.getMsgTile(), 0, 640, 480, 800);
    // Landscape 800 by 480 is chopped.
    assertTrue(table.setBoundsAndReturnIsChopped(800, 480));
  }

  /** Seven seats, one split, five dealer cards: everything stays in its tile. */
  @Test
  public void cardsChipsAndMessagesStayInsideTheirTiles() {
    Cycle cycle = new Cycle(null);
    for (int seat = 0; seat < 7; seat++) {
      Player p = new Player();
      // Each of the seven seats holds a four-card hand.
      p.getAllHands().add(Cards.hand(2, 3, 2, 2));
      cycle.getPlayers().add(p);
    }
    // Seat 0 gets a second hand, as after a split.
    cycle.getPlayers().get(0).getAllHands().add(Cards.hand(8, 3, 4));
    for (int i = 0; i < 5; i++) {
      cycle.getDealer().deal(Cards.card(2));
    }
    for (int[] size : new int[][] {{480, 800}, {800, 480}}) {
      for (ScreenSizer ss : ScreenSizer.values()) {
        BlackjackTable table = new BlackjackTable();
        boolean chopped = table.setBoundsAndReturnIsChopped(size[0], size[1]);
        CardPainter cp = new CardPainter(ss.getMultiplier(), 312, 136, chopped);
        ChipPainter chp = new ChipPainter(ss.getMultiplier(), 100, 20);
        int[] card = {cp.getCardWidth(), cp.getCardHeight()};
        Tile d = table.getDealerTile();
        LayoutDealer ld = new LayoutDealer(d, card, cycle);
        for (int i = 0; i < 5; i++) {
          // Each call gives the next dealer card's x; all five must lie within the dealer tile.
          int x = ld.getNextDealerX();
          assertTrue(ss + " dealer", x >= d.getLeft() && x + card[0] <= d.getRight());
        }
        assertTrue(card[1] <= d.getBottom());
        Tile t = table.getPlayerTile();
        LayoutPlayer lp = new LayoutPlayer(t, card, cycle,
            new int[] {chp.getChipWidth(), chp.getChipHeight()});
        // Adds each hand's width, its cards times cardSpacer plus one card width, to find where
        // the last hand ends.
        int x = lp.getPlayerCardXstart();
        for (Player p : cycle.getPlayers()) {
          for (Hand h : p.getAllHands()) {
            x += h.cards.size() * lp.cardSpacer + lp.cardW;
          }
        }
        String where = ss + " " + size[0];
        assertTrue(where, lp.getPlayerCardXstart() >= t.getLeft() && x <= t.getRight());
        // getPlayerY is the bottom of the cards, so cards, then chips, then the message must stack
        // downward inside the tile.
        assertTrue(where, lp.getPlayerY() - lp.cardH >= t.getTop());
        assertTrue(where, lp.getPlayerChipY() >= lp.getPlayerY());
        assertTrue(where, lp.getPlayerChipY() + chp.getChipHeight() <= lp.getPlayerMsgY());
        assertTrue(where, lp.getPlayerMsgY() <= t.getBottom());
        Tile tray = table.getChipTray();
        // Chips are laid out from the tray's bottom-left corner.
        LayoutChips lc = new LayoutChips(tray.getLeft(), tray.getBottom(), chp.getChipWidth(),
            chp.getChipHeight());
        assertTrue(where, lc.chipXstack + chp.getChipWidth() <= tray.getRight());
        assertTrue(where, lc.chipY >= tray.getTop() && lc.chipY + chp.getChipHeight() <= tray.getBottom());
      }
    }
  }
}
