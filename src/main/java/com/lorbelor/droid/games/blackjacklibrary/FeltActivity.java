/*
 * Hosts the blackjack table screen and turns keys, on-screen buttons and menu items into calls on
 * the shared Glue singleton, which runs the game and redraws the felt. While the strategy overlay
 * is up, a key press only dismisses it; otherwise each mapped key triggers one game action.
 * onCreate registers the activity with Glue and clears the button visibility manager, which the
 * first window-focus gain then rebuilds. Leaving the foreground saves all preferences through
 * Prefz.
 */
package com.lorbelor.droid.games.blackjacklibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.lorbelor.game.blackjack.Strategy.StratCat;

/**
 * Activity which shows the blackjack table.
 */
public class FeltActivity extends Activity {

  @Override
  public boolean onKeyDown(final int keyCode, final KeyEvent msg) {
    // The initial false is never returned: every branch below overwrites it with the superclass
    // result, so default key handling such as back still runs after a game action.
    boolean retVal = false;
    // An open strategy or legend overlay swallows the press: it is closed and no game action runs,
    // so a key meant for the game does nothing until the table is visible again.
    if (Glue.getInstance().getStrategyDisplay().isShowingStrategy()) {
      Glue.getInstance().getStrategyDisplay().setShowingStrategy(StratCat.NONE);
      retVal = super.onKeyDown(keyCode, msg);
    } else {
      switch (keyCode) {
      case KeyEvent.KEYCODE_DPAD_UP:
      case KeyEvent.KEYCODE_PLUS:
      case KeyEvent.KEYCODE_I:
      case KeyEvent.KEYCODE_DPAD_RIGHT:
        Glue.getInstance().increase();
        retVal = super.onKeyDown(keyCode, msg);
        break;
      case KeyEvent.KEYCODE_DPAD_DOWN:
      case KeyEvent.KEYCODE_E:
      case KeyEvent.KEYCODE_MINUS:
        Glue.getInstance().decrease();
        retVal = super.onKeyDown(keyCode, msg);
        break;
      case KeyEvent.KEYCODE_L:
        Glue.getInstance().deal();
        retVal = super.onKeyDown(keyCode, msg);
        break;
      case KeyEvent.KEYCODE_H:
        Glue.getInstance().hit();
        retVal = super.onKeyDown(keyCode, msg);
        break;
      case KeyEvent.KEYCODE_S:
        Glue.getInstance().stand();
        retVal = super.onKeyDown(keyCode, msg);
        break;
      case KeyEvent.KEYCODE_P:
        Glue.getInstance().split();
        retVal = super.onKeyDown(keyCode, msg);
        break;
      case KeyEvent.KEYCODE_U:
        Glue.getInstance().surrender();
        retVal = super.onKeyDown(keyCode, msg);
        break;
      case KeyEvent.KEYCODE_D:
        Glue.getInstance().dbl();
        retVal = super.onKeyDown(keyCode, msg);
        break;
      case KeyEvent.KEYCODE_F:
        Glue.getInstance().shuffle();
        retVal = super.onKeyDown(keyCode, msg);
        break;
      case KeyEvent.KEYCODE_DPAD_CENTER:
      case KeyEvent.KEYCODE_R:
        Glue.getInstance().reset();
        retVal = super.onKeyDown(keyCode, msg);
        break;
      // Left calls downtown, the same action as the on-screen down arrow button.
      case KeyEvent.KEYCODE_DPAD_LEFT:
        Glue.getInstance().downtown();
        retVal = super.onKeyDown(keyCode, msg);
        break;
      default:
        retVal = super.onKeyDown(keyCode, msg);
        break;
      }
    }
    return retVal;
  }

  @Override
  public void onWindowFocusChanged(final boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Only focus gains matter, and only the first one after onCreate, since onCreate sets Glue.bvm
    // to null; later gains reuse the existing manager.
    if (hasFocus) {
      if (Glue.bvm == null) {
        Glue.bvm = new ButtonVisibilityManager(this);
        // Applies button visibility at once so the controls match the game state before any action
        // runs.
        Glue.bvm.update();
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Settings, bankroll and score are persisted every time the activity leaves the foreground,
    // before the next screen's onCreate loads them.
    new Prefz().save(this);
  }

  /** Called when the activity is first created. */
  @Override
  public void onCreate(final Bundle instance) {
    super.onCreate(instance);
    // Clearing the manager here makes the next focus gain build one for this new activity instead
    // of reusing one from an earlier instance.
    Glue.bvm = null;
    // Glue.deal passes this activity to the ad check, so it must be set before any deal.
    Glue.getInstance().feltActivity = this;
    setContentView(R.layout.main);

    findViewById(R.id.downArrowButton).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            Glue.getInstance().downtown();
          }
        });
    findViewById(R.id.upArrowButton).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            Glue.getInstance().increase();
          }
        });
    findViewById(R.id.resetArrowButton).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            Glue.getInstance().reset();
          }
        });
    findViewById(R.id.toggleCountButton).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            Glue.getInstance().toggleShowCount();
          }
        });
    findViewById(R.id.configButton).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            startActivity(new Intent(FeltActivity.this,
                ConfigDroidActivity.class));
          }
        });
    // The help button opens the overlay on the hard-hand table; the nav buttons below switch
    // tables, or switch to the legend, while it is shown.
    findViewById(R.id.helpButton).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            showStrategy(StratCat.HARD);
          }
        });
    findViewById(R.id.navBtnLegend).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            Glue.getInstance().getStrategyDisplay().setShowingLegend();
          }
        });
    findViewById(R.id.navBtnHard).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            Glue.getInstance().getStrategyDisplay()
                .setShowingStrategy(StratCat.HARD);
          }
        });
    findViewById(R.id.navBtnSoft).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            Glue.getInstance().getStrategyDisplay()
                .setShowingStrategy(StratCat.SOFT);
          }
        });
    findViewById(R.id.navBtnSplit).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            Glue.getInstance().getStrategyDisplay()
                .setShowingStrategy(StratCat.SPLIT);
          }
        });
  }

  private void switchToConfigView() {
    startActivity(new Intent(this, ConfigDroidActivity.class));
  }

  private void showStrategy(final StratCat name) {
    Glue.getInstance().getStrategyDisplay().setShowingStrategy(name);
  }

  private void showLegend() {
    Glue.getInstance().getStrategyDisplay().setShowingLegend();
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    // The item ids handled in onOptionsItemSelected come from this inflated menu resource.
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.c, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    if (item.getItemId() == R.id.menuConfig) {
      switchToConfigView();
    } else if (item.getItemId() == R.id.menuSoftBasic) {
      showStrategy(StratCat.SOFT);
    } else if (item.getItemId() == R.id.menuSplitBasic) {
      showStrategy(StratCat.SPLIT);
    } else if (item.getItemId() == R.id.menuHardBasic) {
      showStrategy(StratCat.HARD);
    } else if (item.getItemId() == R.id.menuLegendBasic) {
      showLegend();
    }
    // Returns true for every item, including ids not matched above, so the selection always counts
    // as handled.
    return true;
  }
}
