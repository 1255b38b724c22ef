/*
 * Changes settings on the launcher, advanced and colours screens, then calls restart to clear the
 * statics and relaunch, and checks that the config object, the widgets and the game all carry the
 * changed values. It also checks that each screen disables its own button and that buttons and
 * menus open the expected screens.
 */
package com.lorbelor.droid.games.blackjacklibrary;

import static com.lorbelor.droid.games.blackjacklibrary.DroidColorStorage.FELT;
import static com.lorbelor.droid.games.blackjacklibrary.DroidColorStorage.TEXT;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorbelor.game.blackjack.Player;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {

  private static BlackjackConfigDroid bcd() {
    return Glue.getInstance().getBlackjackConfigDroid();
  }

  private static void idle() {
    // Runs the tasks posted to the main looper, where spinner selections and dialogs are handled,
    // so each step waits for them.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private Spinner spinner(int id) {
    return top.get().findViewById(id);
  }

  private boolean checked(int id) {
    return ((CheckBox) top.get().findViewById(id)).isChecked();
  }

  private EditText field(int id) {
    return top.get().findViewById(id);
  }

  @Test
  public void rulesAreInForceAfterRestart() throws Exception {
    launch();
    field(R.id.tfreloadamt).setText("250");
    field(R.id.tftablemin).setText("10");
    // Blanking the table minimum after 10 must not undo it: after restart the field still shows 10
    // and the bet is $10.
    field(R.id.tftablemin).setText("");
    // Each box is clicked once, so after restart every flag must be the opposite of what it was.
    int[] boxes = {R.id.cbshogun, R.id.CBDoubleAfterSplitAllowed, R.id.CBresplitAcesAllowed,
        R.id.CBdlrHtSft17, R.id.CBsurrAlwd};
    boolean[] was = new boolean[5];
    for (int i = 0; i < 5; i++) {
      was[i] = checked(boxes[i]);
      click(boxes[i]);
    }
    // Spinner positions, not values: decks position 1 means 2 decks, seats position 2 means 3
    // seats, and font position 2 means index 2.
    int[][] spins = {{R.id.nbrDecks, 1}, {R.id.nbrSeats, 2}, {R.id.fontSizeSpinner, 2}};
    for (int[] s : spins) {
      spinner(s[0]).setSelection(s[1]);
      idle();
    }

    restart();
    BlackjackConfigDroid c = bcd();
    // Same order as boxes, so cbshogun is read back as show count.
    boolean[] now = {c.isShowCount(), c.isDoubleAfterSplitAllowed(), c.isResplitAcesAllowed(),
        c.isDealerHitSoft17(), c.isLateSurrenderAllowed()};
    for (int i = 0; i < 5; i++) {
      assertEquals(!was[i], now[i]);
      assertEquals(!was[i], checked(boxes[i]));
    }
    for (int[] s : spins) {
      assertEquals(s[1], spinner(s[0]).getSelectedItemPosition());
    }
    assertEquals(2, c.getDecks());
    assertEquals(3, c.getSeats());
    assertEquals(2, Glue.getInstance().getFontSizeIndex());
    assertEquals("250", field(R.id.tfreloadamt).getText().toString());
    assertEquals("10", field(R.id.tftablemin).getText().toString());
    // The $10 minimum becomes the starting bet, and the $250 reload becomes the starting tray.
    assertEquals("Bet $10.00", status("Bet"));
    assertEquals("Tray $250.00", status("Tray"));
    // With show count flipped, the count line must appear.
    assertNotNull(status("Count"));
    open(R.id.buttonplay, FeltActivity.class);
    click(R.id.feltbtndeal);
    assertEquals(3, game().getCycle().getPlayers().size());
    for (Player p : game().getCycle().getPlayers()) {
      // All three seats bet the 1000-cent minimum.
      assertEquals(1000, p.getAllHands().get(0).getChips());
    }
  }

  @Test
  public void advancedSettingsKeptWhenLeavingAndAfterRestart() throws Exception {
    launch();
    open(R.id.buttonadv, ConfigAdvancedActivity.class);
    assertFalse(checked(R.id.checkBoxFastDeal) || checked(R.id.checkBoxVariations));
    click(R.id.checkBoxFastDeal);
    click(R.id.checkBoxVariations);
    // Position 2 of the counting-system spinner is Hi-Opt-I.
    spinner(R.id.systemSelect).setSelection(2);
    idle();
    // The colours screen loads what the advanced screen saved when it paused.
    open(R.id.buttonclrs, ConfigColorsActivity.class);
    // Read from the config before any restart.
    assertTrue(bcd().isFastDeal() && bcd().isBasicStrategyVariationsOnly());
    assertEquals("Hi-Opt-I", bcd().getCountingSystems().getSelected().getName());
    restart();
    assertTrue(bcd().isFastDeal() && bcd().isBasicStrategyVariationsOnly());
    assertEquals("Hi-Opt-I", bcd().getCountingSystems().getSelected().getName());
    open(R.id.buttonadv, ConfigAdvancedActivity.class);
    assertTrue(checked(R.id.checkBoxFastDeal) && checked(R.id.checkBoxVariations));
    assertEquals("Hi-Opt-I", spinner(R.id.systemSelect).getSelectedItem());
  }

  /** Opens a picker, touches hue and shade at a part of their size (none if < 0), presses OK. */
  private void pick(int button, float at, boolean ok) {
    click(button);
    idle();
    AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(d.isShowing());
    // With at below zero nothing is touched, so OK keeps whatever colour the picker opened with.
    for (int id : at < 0 ? new int[0] : new int[] {yuku.ambilwarna.R.id.ambilwarna_viewHue,
        yuku.ambilwarna.R.id.ambilwarna_viewSatBri}) {
      View v = d.findViewById(id);
      // Touches land at that fraction of each view's width and height, so 0.5 hits the centre.
      v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
          v.getMeasuredWidth() * at, v.getMeasuredHeight() * at, 0));
    }
    d.getButton(ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
    idle();
    assertFalse(d.isShowing());
  }

  @Test
  public void coloursPickedKeptCancelledLeftAndReset() throws Exception {
    launch();
    open(R.id.buttonclrs, ConfigColorsActivity.class);
    int feltDefault = FELT.getValue();
    int textDefault = TEXT.getValue();
    // getPaint(12) is asked for before the pick as well as after, and the later call must carry
    // the picked text colour.
    TEXT.getPaint(12);
    pick(R.id.ColorFeltBtn, 0.5f, true);
    int felt = FELT.getValue();
    assertNotEquals(feltDefault, felt);
    // Cancel leaves the picked felt colour unchanged.
    pick(R.id.ColorFeltBtn, 0.25f, false);
    assertEquals(felt, (int) FELT.getValue());
    pick(R.id.ColorTextBtn, 0.75f, true);
    int text = TEXT.getValue();
    assertNotEquals(textDefault, text);
    assertEquals(text, TEXT.getPaint(12)[0].getColor());

    restart();
    assertEquals(felt, (int) FELT.getValue());
    assertEquals(text, (int) TEXT.getValue());
    open(R.id.buttonclrs, ConfigColorsActivity.class);
    pick(R.id.ColorFeltBtn, 0.3f, true);
    // Reset restores both defaults, even after a new felt colour was picked.
    click(R.id.buttonreset2);
    assertEquals(feltDefault, (int) FELT.getValue());
    assertEquals(textDefault, (int) TEXT.getValue());
    // A picker opened now starts at the current colour: OK without a change keeps it.
    pick(R.id.ColorFeltBtn, -1, true);
    assertEquals("picker after reset", feltDefault, (int) FELT.getValue());
  }

  @Test
  public void screenButtonsAndMenusOpenTheirScreens() {
    ConfigDroidActivity a = launch();
    // Each screen disables the button that would open itself, starting with rules on the launcher.
    assertFalse(a.findViewById(R.id.buttonrules).isEnabled());
    RoboMenu menu = new RoboMenu(a);
    a.onCreateOptionsMenu(menu);
    assertNotNull(menu.findItem(R.id.menuPlay));
    assertFalse(open(R.id.buttonadv, ConfigAdvancedActivity.class)
        .findViewById(R.id.buttonadv).isEnabled());
    assertFalse(open(R.id.buttonclrs, ConfigColorsActivity.class)
        .findViewById(R.id.buttonclrs).isEnabled());
    // From the colours screen, rules leads to the launcher screen, then play opens the felt, and
    // the felt's setup button opens the launcher screen again.
    open(R.id.buttonrules, ConfigDroidActivity.class);
    open(R.id.buttonplay, FeltActivity.class);
    open(R.id.configButton, ConfigDroidActivity.class);
    // The play menu item and the felt's config menu item start the same screens as the buttons.
    top.get().onOptionsItemSelected(new RoboMenuItem(R.id.menuPlay));
    FeltActivity f = follow(shadowOf(top.get()).getNextStartedActivity(), FeltActivity.class);
    f.onCreateOptionsMenu(menu = new RoboMenu(f));
    assertNotNull(menu.findItem(R.id.menuConfig));
    f.onOptionsItemSelected(new RoboMenuItem(R.id.menuConfig));
    follow(shadowOf(f).getNextStartedActivity(), ConfigDroidActivity.class);
  }
}
