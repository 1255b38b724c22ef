/*
 * Plays rounds at the felt through buttons and keys and checks the tray, the hand messages and the
 * refusals against the cards and AppTest.result. It covers plain play, double, split and
 * surrender, the bet arrows, score and record kept across a restart, and the reload when the tray
 * runs out.
 */
package com.lorbelor.droid.games.blackjacklibrary;

import static android.view.KeyEvent.KEYCODE_D;
import static android.view.KeyEvent.KEYCODE_H;
import static android.view.KeyEvent.KEYCODE_L;
import static android.view.KeyEvent.KEYCODE_P;
import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.EditText;

import com.lorbelor.game.blackjack.BlackjackCard;
import com.lorbelor.game.blackjack.Hand;

import java.util.List;

import org.junit.Test;

public class FeltPlayTest extends AppTest {

  private static List<Hand> hands() {
    return game().getCycle().getPlayers().get(0).getAllHands();
  }

  /**
   * Reads the number after the last space of a status line, e.g. 3 from "Reloads 3".
   */
  private static int number(String word) {
    String s = status(word);
    return Integer.parseInt(s.substring(s.lastIndexOf(' ') + 1));
  }

  @Test
  public void dealHitStandSettlesTheTray() {
    felt();
    boolean played = false;
    // Rounds continue until a hit leaves the same hand active, so a hand has really been hit and
    // then stood; every round on the way is checked as well.
    for (int round = 0; round < 400 && !played; round++) {
      long t = tray();
      click(R.id.feltbtndeal);
      Hand h = hands().get(0);
      if (hand() != null) {
        click(R.id.feltbtnhit);
        played = hand() == h;
        stand();
      }
      int won = result(h);
      // t was read before the deal, so after settlement the tray must differ from it by exactly
      // the net result.
      assertEquals(t + won, tray());
      // Bust is tested first; a win above the bet can only be a 3:2 natural (750 > 500); after
      // that come won, push and lost.
      assertEquals(str(h.getValue() > 21 ? R.string.msgbusted : won > h.getChips()
          ? R.string.msgblackjack : won > 0 ? R.string.msgwon : won == 0 ? R.string.msgpush
          : R.string.msglost), h.getMessage());
    }
    assertTrue(played);
    // Checked on the last round only: the dealer drew to at least 17 and turned every card face
    // up.
    assertTrue(game().getCycle().getDealer().getValue() >= 17);
    for (BlackjackCard c : game().getCycle().getDealer().cards) {
      assertTrue(c.getCard().isShowing());
    }
  }

  @Test
  public void doubleSplitSurrenderAndRefusals() {
    launch();
    // Turns late surrender on, which the surrender step at the end needs.
    click(R.id.CBsurrAlwd);
    open(R.id.buttonplay, FeltActivity.class);
    // H is hit; pressed before any deal, it only sets the not-dealt message.
    key(KEYCODE_H);
    assertEquals(str(R.string.msghandnotdealt), game().simpleMessage);

    Hand h = dealUntil(x -> !pair(x));
    // L deals, and during an active hand it is refused.
    key(KEYCODE_L);
    assertEquals(str(R.string.msghandactive), game().simpleMessage);
    key(KEYCODE_P);
    assertEquals("Can only split matching cards.", game().simpleMessage);
    assertEquals(1, hands().size());
    click(R.id.feltbtndbl);
    assertTrue(h.isDoubleDowned());
    assertEquals(3, h.cards.size());
    // The $5 bet doubled is 1000 cents, and the double takes exactly one card and ends the hand.
    assertEquals(1000, h.getChips());
    assertNull(hand());
    assertEquals(before + result(h), tray());
    key(KEYCODE_H);
    assertEquals(str(R.string.msghandnotactive), game().simpleMessage);

    h = dealUntil(x -> x.getValue() < 12);
    click(R.id.feltbtnhit);
    // A double after a hit is refused and leaves the hand undoubled.
    key(KEYCODE_D);
    assertEquals(str(R.string.msgdblimp), game().simpleMessage);
    assertFalse(h.isDoubleDowned());

    // Split aces take one card each and stand, which ends the round; GameRulesTest covers them.
    h = dealUntil(x -> pair(x) && !x.cards.get(0).isAce());
    int face = h.cards.get(0).getCard().getFace();
    click(R.id.feltbtnsplit);
    assertEquals(2, hands().size());
    // The tray was read before the deal, so both 500-cent bets are out of it while the split hands
    // are played.
    assertEquals(before - 1000, tray());
    for (Hand s : hands()) {
      assertEquals(face, s.cards.get(0).getCard().getFace());
      assertEquals(2, s.cards.size());
      assertEquals(500, s.getChips());
    }
    stand();
    assertEquals(before + result(hands().get(0)) + result(hands().get(1)), tray());

    h = dealUntil(x -> true);
    ViewGroup panel = top.get().findViewById(R.id.controlPanelA);
    assertTrue(panel.indexOfChild(top.get().findViewById(R.id.feltbtnsurrender)) >= 0);
    click(R.id.feltbtnsurrender);
    assertTrue(h.isSurrendered());
    assertNull(hand());
    // Surrender gives back half of the 500-cent bet, so the tray ends 250 below before.
    assertEquals(before - 250, tray());
    assertEquals(str(R.string.msglost), h.getMessage());
  }

  @Test
  public void betUpDownAndResetShownInTray() {
    felt();
    // The bet starts at $5, each arrow moves it by $5, and down stops at $5.
    assertEquals("Bet $5.00", status("Bet"));
    click(R.id.upArrowButton);
    click(R.id.upArrowButton);
    assertEquals("Bet $15.00", status("Bet"));
    click(R.id.downArrowButton);
    assertEquals("Bet $5.00", status("Bet"));
    click(R.id.downArrowButton);
    assertEquals("Bet $5.00", status("Bet"));
    click(R.id.upArrowButton);
    click(R.id.feltbtndeal);
    // The $10 bet in force at the deal becomes 1000 cents on the hand and stays shown after the
    // round.
    assertEquals(1000, hands().get(0).getChips());
    stand();
    assertEquals("Bet $10.00", status("Bet"));
    // Reset brings both the bet and the tray back to their starting amounts.
    click(R.id.resetArrowButton);
    assertEquals(str(R.string.cmd_reset), game().simpleMessage);
    assertEquals("Bet $5.00", status("Bet"));
    assertEquals("Tray $500.00", status("Tray"));
  }

  @Test
  public void mistakeZeroesScoreRightPlayRaisesItAndRestartKeepsThem() throws Exception {
    felt();
    // Hitting 20 counts as a mistake: the score drops to 0, and standing afterwards does not raise
    // it.
    dealUntil(x -> x.getValue() == 20);
    click(R.id.feltbtnhit);
    assertNotNull(game().mistakeMessage);
    assertEquals("Score 0", status("Score"));
    stand();
    assertEquals("Score 0", status("Score"));

    dealUntil(x -> x.getValue() == 20);
    int score = number("Score");
    int record = number("Record");
    // Standing on 20 is the right play, so the score rises by one and the record follows if it is
    // beaten.
    click(R.id.feltbtnstand);
    assertNull(game().mistakeMessage);
    assertEquals("Score " + (score + 1), status("Score"));
    assertEquals("Record " + Math.max(record, score + 1), status("Record"));
    String[] kept = {status("Score"), status("Record")};
    // Both lines must survive the statics being cleared.
    restart();
    assertEquals(kept[0], status("Score"));
    assertEquals(kept[1], status("Record"));
  }

  @Test
  public void runningOutOfChipsReloadsTheTray() {
    ((EditText) launch().findViewById(R.id.tfreloadamt)).setText("10");
    open(R.id.buttonplay, FeltActivity.class);
    // One up click makes the bet $10, the same as the $10 reload amount set above, so one lost
    // round can take the whole tray.
    click(R.id.upArrowButton);
    assertEquals("Bet $10.00", status("Bet"));
    for (int round = 0; round < 400; round++) {
      boolean allIn = "Tray $10.00".equals(status("Tray"));
      int reloads = number("Reloads");
      click(R.id.feltbtndeal);
      stand();
      // Only a loss with the whole tray bet empties it; the tray then returns at the $10 reload,
      // and Reloads goes up by one.
      if (allIn && result(hands().get(0)) < 0) {
        assertEquals("Tray $10.00", status("Tray"));
        assertEquals("Reloads " + (reloads + 1), status("Reloads"));
        return;
      }
    }
    fail("never lost the whole tray");
  }
}
