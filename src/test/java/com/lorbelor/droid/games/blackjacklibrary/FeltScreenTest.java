/*
 * Checks what the felt screen shows: the count line, strategy charts opened from buttons, menus
 * and keys and then closed, the buttons held in panel A, the bet and play commands mapped to keys,
 * and the pixels drawn for cards and chips. The pixel tests lay the felt view out at W × H and
 * draw it into a bitmap.
 */
package com.lorbelor.droid.games.blackjacklibrary;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorbelor.game.blackjack.BlackjackCard;
import com.lorbelor.game.blackjack.Hand;
import com.lorbelor.game.blackjack.Player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

public class FeltScreenTest extends AppTest {

  private static final int W = 480;
  private static final int H = 800;

  private View feltView() {
    // The felt drawing view is taken as the first child of the layout that holds the strategy
    // panel.
    return ((ViewGroup) top.get().findViewById(R.id.stratCtlPanel).getParent()).getChildAt(0);
  }

  private Bitmap draw() {
    Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
    // layout gives the view the bitmap's size before draw, because it is drawn outside any window.
    feltView().layout(0, 0, W, H);
    feltView().draw(new Canvas(b));
    return b;
  }

  private List<Integer> panelA() {
    ViewGroup g = top.get().findViewById(R.id.controlPanelA);
    List<Integer> ids = new ArrayList<>();
    for (int i = 0; i < g.getChildCount(); i++) {
      ids.add(g.getChildAt(i).getId());
    }
    return ids;
  }

  private static boolean chart() {
    return Glue.getInstance().getStrategyDisplay().isShowingStrategy();
  }

  @Test
  public void shuffleAndCountButtons() {
    felt();
    assertNull(status("Count"));
    click(R.id.feltbtnshuffle);
    assertEquals(str(R.string.msgshuffled), game().simpleMessage);
    click(R.id.toggleCountButton);
    // The count line is absent until toggled on, and it starts at 0 after a shuffle.
    assertEquals("Count Hi-Lo 0", status("Count"));
    click(R.id.feltbtndeal);
    List<BlackjackCard> cards = new ArrayList<>(game().getCycle().getDealer().cards);
    for (Player p : game().getCycle().getPlayers()) {
      // Only each player's first hand is taken, since right after the deal there are no splits.
      cards.addAll(p.getAllHands().get(0).cards);
    }
    int count = 0;
    for (BlackjackCard c : cards) {
      int f = c.getCard().getFace();
      // Hi-Lo counts 2 to 6 as +1, 7 to 9 as nothing, and tens, faces and aces as -1, skipping
      // face-down cards; showing 5, K and 3 give +1.
      count += !c.getCard().isShowing() ? 0 : f == 1 || f >= 10 ? -1 : f <= 6 ? 1 : 0;
    }
    assertEquals("Count Hi-Lo " + count, status("Count"));
    click(R.id.toggleCountButton);
    assertNull(status("Count"));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void chartsOpenFromButtonsAndMenusAndClose() {
    FeltActivity f = felt();
    View nav = f.findViewById(R.id.stratCtlPanel);
    // Drawn in native graphics mode, so the bitmaps hold real pixels and sameAs compares actual
    // pictures.
    Bitmap table = draw();
    click(R.id.helpButton);
    assertTrue(chart());
    assertEquals(View.VISIBLE, nav.getVisibility());
    List<Bitmap> charts = new ArrayList<>(Arrays.asList(draw()));
    assertFalse(table.sameAs(charts.get(0)));
    // A touch anywhere on the felt closes the chart and hides the nav panel.
    feltView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 9, 9, 0));
    assertFalse(chart());
    assertEquals(View.GONE, nav.getVisibility());
    click(R.id.helpButton);
    // Each nav button must change the picture; after soft, split and legend, hard returns to the
    // chart that help first showed.
    for (int id : new int[] {R.id.navBtnSoft, R.id.navBtnSplit, R.id.navBtnLegend,
        R.id.navBtnHard}) {
      click(id);
      assertTrue(chart());
      charts.add(draw());
      assertFalse(charts.get(charts.size() - 2).sameAs(charts.get(charts.size() - 1)));
    }
    assertTrue(charts.get(0).sameAs(charts.get(4)));
    // L closes the chart instead of dealing, so the game stays reset.
    key(KEYCODE_L);
    assertFalse(chart());
    assertTrue(game().isReset());
    for (int id : new int[] {R.id.menuHardBasic, R.id.menuSoftBasic, R.id.menuSplitBasic,
        R.id.menuLegendBasic}) {
      f.onOptionsItemSelected(new RoboMenuItem(id));
      assertTrue(chart());
      // Only the hard menu item draws the chart that help opened with, and S closes each chart.
      assertEquals(id == R.id.menuHardBasic, charts.get(0).sameAs(draw()));
      key(KEYCODE_S);
      assertFalse(chart());
    }
    // None of these steps may leave a message.
    assertNull(game().simpleMessage);
  }

  @Test
  public void panelShowsDealBetweenHandsAndMovesDuringOne() {
    felt();
    List<Integer> between = Arrays.asList(R.id.feltbtndeal, R.id.feltbtnshuffle);
    assertEquals(between, panelA());
    // A hand under 12 that is not a pair can double but not split.
    dealUntil(x -> !pair(x) && x.getValue() < 12);
    assertEquals(Arrays.asList(R.id.feltbtnstand, R.id.feltbtnhit, R.id.feltbtndbl), panelA());
    click(R.id.feltbtnhit);
    // After a hit, only stand and hit remain.
    assertEquals(Arrays.asList(R.id.feltbtnstand, R.id.feltbtnhit), panelA());
    dealUntil(AppTest::pair);
    assertEquals(Arrays.asList(R.id.feltbtnstand, R.id.feltbtnhit, R.id.feltbtndbl,
        R.id.feltbtnsplit), panelA());
    stand();
    assertEquals(between, panelA());
    click(R.id.helpButton);
    // An open chart empties the panel, and Back restores it.
    assertTrue(panelA().isEmpty());
    key(KEYCODE_BACK);
    assertEquals(between, panelA());
  }

  @Test
  public void eachMappedKeySendsItsCommand() {
    launch();
    click(R.id.CBsurrAlwd);
    open(R.id.buttonplay, FeltActivity.class);
    // Each row holds a key, the bet in dollars after it, and a third element when the key must
    // also set the reset message; from $5, I, plus and up each add $5, while E and minus each take
    // $5 off.
    int[][] bets = {{KEYCODE_I, 10}, {KEYCODE_PLUS, 15}, {KEYCODE_DPAD_UP, 20},
        {KEYCODE_DPAD_RIGHT, 25}, {KEYCODE_E, 20}, {KEYCODE_MINUS, 15}, {KEYCODE_DPAD_DOWN, 10},
        {KEYCODE_DPAD_UP, 15}, {KEYCODE_DPAD_LEFT, 5}, {KEYCODE_I, 10}, {KEYCODE_R, 5, 1},
        {KEYCODE_I, 10}, {KEYCODE_DPAD_CENTER, 5, 1}};
    for (int[] k : bets) {
      key(k[0]);
      assertEquals("Bet $" + k[1] + ".00", status("Bet"));
      // Every other key must leave no message.
      assertEquals(k.length > 2 ? str(R.string.cmd_reset) : null, game().simpleMessage);
    }
    key(KEYCODE_F);
    assertEquals(str(R.string.msgshuffled), game().simpleMessage);
    // L deals, and the player's first hand holds two cards.
    key(KEYCODE_L);
    assertFalse(game().isReset());
    assertEquals(2, game().getCycle().getPlayers().get(0).getAllHands().get(0).cards.size());
    Hand h = dealUntil(x -> x.getValue() < 12);
    key(KEYCODE_H);
    assertEquals(3, h.cards.size());
    key(KEYCODE_S);
    assertTrue(h.isFinal());
    h = dealUntil(x -> true);
    key(KEYCODE_D);
    assertTrue(h.isDoubleDowned());
    dealUntil(AppTest::pair);
    key(KEYCODE_P);
    assertEquals(2, game().getCycle().getPlayers().get(0).getAllHands().size());
    h = dealUntil(x -> true);
    key(KEYCODE_U);
    assertTrue(h.isSurrendered());
  }

  /** Pixels of the band x < x1, y0 <= y < y1 that are not the felt colour. */
  private static int notFelt(Bitmap b, int x1, int y0, int y1) {
    int n = 0;
    for (int y = y0; y < y1; y++) {
      for (int x = 0; x < x1; x++) {
        n += b.getPixel(x, y) == DroidColorStorage.FELT.getValue() ? 0 : 1;
      }
    }
    return n;
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void tableShowsFeltThenTheRoundsCardsAndChips() {
    felt();
    Bitmap empty = draw();
    // Before any deal both bands are pure felt: the left half of the top third, and the full width
    // from half to 70% of the height.
    assertEquals(0, notFelt(empty, W / 2, 0, H / 3));
    assertEquals(0, notFelt(empty, W, H / 2, H * 7 / 10));
    click(R.id.feltbtndeal);
    Bitmap dealt = draw();
    // After the deal each band must hold hundreds of other pixels; the thresholds need drawn cards
    // or chips, not exact shapes.
    assertTrue(notFelt(dealt, W / 2, 0, H / 3) > 500);
    assertTrue(notFelt(dealt, W, H / 2, H * 7 / 10) > 1000);
    stand();
    click(R.id.resetArrowButton);
    // After the round and a reset, the middle band is plain felt again.
    assertEquals(0, notFelt(draw(), W, H / 2, H * 7 / 10));
    // Setup, then Back: the settings screen finishes and this felt comes back.
    ActivityController<? extends Activity> felt = top;
    open(R.id.configButton, ConfigDroidActivity.class);
    top.get().onBackPressed();
    assertTrue(top.get().isFinishing());
    // The lifecycle after finish is driven by hand, in the order Android uses: pause the settings
    // screen, restart and resume the kept felt controller, then stop and destroy the settings
    // screen.
    top.pause();
    felt.restart().resume();
    top.stop().destroy();
    top = felt;
    click(R.id.feltbtndeal);
    // The felt brought back must still draw the new deal.
    assertTrue("cards after Setup and Back", notFelt(draw(), W, H / 2, H * 7 / 10) > 1000);
  }
}
