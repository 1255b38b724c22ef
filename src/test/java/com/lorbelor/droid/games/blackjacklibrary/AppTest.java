/*
 * Base class for the Robolectric tests. freshProcess clears the app's statics before each test,
 * and the helpers launch the settings screen, follow started intents into new activities while
 * keeping top on the foreground one, and click, press keys and read state through Glue's shared
 * game. dealUntil and result let a test play rounds until a wanted hand comes up, then check the
 * tray against payouts worked out from the cards.
 */
package com.lorbelor.droid.games.blackjacklibrary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.lorbelor.game.blackjack.BlackjackGame;
import com.lorbelor.game.blackjack.Hand;
import com.lorbelor.game.blackjack.Total;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Each test starts like a fresh process and walks the app as its user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

  /** The screen in the foreground. */
  protected ActivityController<? extends Activity> top;
  /** Chips in the tray before the last deal of dealUntil. */
  protected long before;

  @Before
  public void freshProcess() throws Exception {
    // Each row holds a class, a static field name and the value to set; reflection reaches the
    // private fields, and a renamed field fails here with NoSuchFieldException.
    for (Object[] s : new Object[][] {{Glue.class, "instance", null}, {DisplayAdCounter.class, "count", 0}}) {
      Field f = ((Class<?>) s[0]).getDeclaredField((String) s[1]);
      f.setAccessible(true);
      f.set(null, s[2]);
    }
    Glue.bvm = null;
    // Each colour constant goes back to its starting colour.
    for (DroidColorStorage c : DroidColorStorage.values()) {
      c.reset();
    }
  }

  protected ConfigDroidActivity launch() {
    ActivityController<ConfigDroidActivity> c =
        Robolectric.buildActivity(ConfigDroidActivity.class).setup();
    top = c;
    return c.get();
  }

  /** The foreground screen closes, the statics go, and the launcher starts again. */
  protected ConfigDroidActivity restart() throws Exception {
    // The old screen is paused and stopped before the statics are cleared, then the launcher is
    // built again, as a new start would do.
    top.pause().stop();
    freshProcess();
    return launch();
  }

  /** Clicks a view of the foreground screen that opens cls, and opens it. */
  protected <T extends Activity> T open(int id, Class<T> cls) {
    click(id);
    return follow(shadowOf(top.get()).getNextStartedActivity(), cls);
  }

  /** The old screen pauses, the new one is made, the old one stops. */
  protected <T extends Activity> T follow(Intent next, Class<T> cls) {
    // Fails at once if the click started some other screen.
    assertEquals(cls.getName(), next.getComponent().getClassName());
    // Pauses the old screen before the new one is set up and stops it afterwards, the order
    // Android uses when one activity starts another.
    ActivityController<? extends Activity> old = top.pause();
    ActivityController<T> c = Robolectric.buildActivity(cls, next).setup();
    old.stop();
    top = c;
    c.get().onWindowFocusChanged(true);
    return c.get();
  }

  protected FeltActivity felt() {
    launch();
    return open(R.id.buttonplay, FeltActivity.class);
  }

  protected void click(int id) {
    top.get().findViewById(id).performClick();
  }

  protected void key(int code) {
    top.get().onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
  }

  protected String str(int id) {
    return top.get().getString(id);
  }

  protected static BlackjackGame game() {
    return Glue.getInstance().game;
  }

  protected static Hand hand() {
    return game().getCycle().getActivePlayerHand();
  }

  protected static long tray() {
    return game().getBankroll().getChipsInTray();
  }

  /** The chip tray or game status line that starts with the word, or null. */
  protected static String status(String word) {
    List<String> l = new ArrayList<>(game().getStatusChipsVertical());
    l.addAll(game().getGameStatusVertical());
    for (String s : l) {
      if (s.startsWith(word + " ")) {
        return s;
      }
    }
    return null;
  }

  protected void stand() {
    // Each click stands the active hand, so split hands are stood in turn until none is active.
    while (hand() != null) {
      click(R.id.feltbtnstand);
    }
  }

  /** Stands and deals at the felt until the hand dealt is active and wanted. */
  protected Hand dealUntil(Predicate<Hand> want) {
    for (int round = 0; round < 400; round++) {
      stand();
      // This is read after standing, so the last round's payout is already in it and a test can
      // compare the tray with before plus this round's result.
      before = tray();
      click(R.id.feltbtndeal);
      // hand() is null when the round needs no move after the deal.
      if (hand() != null && want.test(hand())) {
        return hand();
      }
    }
    fail("no such hand in 400 rounds");
    return null;
  }

  protected static boolean pair(Hand h) {
    // Faces are compared, not values, so a ten and a king do not make a pair.
    return h.cards.get(0).getCard().getFace() == h.cards.get(1).getCard().getFace();
  }

  /** What a settled hand won (+) or lost (-) in cents, worked out from the cards. */
  protected static int result(Hand h) {
    Total d = game().getCycle().getDealer();
    int bet = h.getChips();
    int p = h.getValue();
    int v = d.getValue();
    // A split hand that makes 21 with two cards is not a natural.
    boolean pn = h.cards.size() == 2 && p == 21 && !h.hasSplit;
    boolean dn = d.cards.size() == 2 && v == 21;
    if (h.isSurrendered()) {
      return -bet / 2;
    }
    if (p > 21) {
      return -bet;
    }
    if (pn || dn) {
      // Naturals settle first: two naturals push, a player natural on 500 wins 750, and a dealer
      // natural takes the whole bet.
      return pn == dn ? 0 : pn ? bet * 3 / 2 : -bet;
    }
    // A player bust was handled above, so a dealer bust here always pays; 19 against 18 wins, and
    // 18 against 18 pushes.
    return v > 21 || p > v ? bet : p == v ? 0 : -bet;
  }
}
