/*
 * Launching creates the game with a 500 reload and a $5 bet; Play opens the felt that Glue holds,
 * and a deal takes the game out of reset.
 */
package com.lorbelor.droid.games.blackjacklibrary;

import static org.junit.Assert.*;

import android.widget.EditText;

import org.junit.Test;

public class StartTest extends AppTest {

  @Test
  public void launcherLoadsSettingsMakesGameAndPlayOpensFelt() {
    ConfigDroidActivity a = launch();
    assertNotNull(game());
    assertEquals("500", ((EditText) a.findViewById(R.id.tfreloadamt)).getText().toString());
    assertEquals("Bet $5.00", status("Bet"));
    assertEquals(open(R.id.buttonplay, FeltActivity.class), Glue.getInstance().feltActivity);
    click(R.id.feltbtndeal);
    assertFalse(game().isReset());
  }
}
