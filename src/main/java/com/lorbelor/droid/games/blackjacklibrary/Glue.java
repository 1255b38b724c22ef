/*
 * Shared hub between the Android screens and the blackjack game: it holds the game, its Android
 * config, the strategy overlay state and references to the current activity and felt view. Each
 * game action forwards a one-letter command to BlackjackGame.exec and then calls refresh, which
 * updates button visibility and redraws the felt view once they exist. The key constants name the
 * SharedPreferences entries that Prefz writes and reads.
 */
package com.lorbelor.droid.games.blackjacklibrary;

import android.content.Context;
import android.widget.ImageButton;

import com.lorbelor.game.blackjack.BlackjackGame;

/**
 * UI glue.
 */
public class Glue {

  /**
   * Preference keys, all stored in the file named by PREFS_NAME.
   */
  public static final String NUMBER_OF_SEATS = "seats";
  public static final String NUMBER_OF_DECKS = "decks";
  public static final String RELOAD_KEY = "rldamt";
  public static final String MINBET_KEY = "minbet";
  public static final String BTINCR_KEY = "btincr";
  public static final String RELOADS_KEY = "rlds";
  public static final String HIGH_SCORE_KEY = "hsk";
  public static final String SCORE_KEY = "score";
  public static final String STAKE_KEY = "stake";
  public static final String DBL_AFTER_SPLIT_KEY = "dask";
  public static final String RESPLIT_A_KEY = "rsplt";
  public static final String LATE_SURRENDER_ALLOWED = "lateSurrAlwd";
  public static final String DLR_HIT_SFT_17_KEY = "dlrhts17";
  public static final String FAST_DEAL_KEY = "fastdeal";
  public static final String VARIATIONS_KEY = "variations";
  public static final String SHOW_COUNT_KEY = "showcount";
  public static final String COUNTING_SYSTEMS_KEY = "csys";
  public static final String PREFS_NAME = "pblkjck";

  public static final String FONT_SIZE_INDEX_KEY = "fontSz";
  public static final String FELT_CLR_KEY = "feltclr";
  public static final String HLGT_CLR_KEY = "hlgtclr";
  public static final String RULS_CLR_KEY = "rulsclr";
  public static final String BGDC_CLR_KEY = "bgdcclr";
  public static final String TEXT_CLR_KEY = "textclr";
  public static final String CHPS_CLR_KEY = "chpsclr";
  public static final String MESG_CLR_KEY = "mesgclr";

  private int ctlHeight = 40;
  public int x = 30;
  public BlackjackGame game;
  private BlackjackConfigDroid bcd;
  private static Glue instance;
  private DroidColors dc;
  public static boolean refresh = true;
  private StrategyDisplay strategyDisplay;
  public static ButtonVisibilityManager bvm;
  public ImageButton dealBtn;
  private FeltView fv;
  public FeltActivity feltActivity;
  public static Context context;
  private int fontSizeIndex;

  private Glue() {
  }

  public void setCtlHeight(final int ch) {
    ctlHeight = ch;
  }

  public int getCtlHeight() {
    return ctlHeight;
  }

  public DroidColors getDc() {
    if (dc == null) {
      dc = new DroidColors();
    }
    return dc;
  }

  public StrategyDisplay getStrategyDisplay() {
    if (strategyDisplay == null) {
      strategyDisplay = new StrategyDisplay();
    }
    return strategyDisplay;
  }

  /**
   * Lazily creates the single instance on first call; every caller then shares its game and
   * config.
   */
  public static Glue getInstance() {
    if (instance == null) {
      instance = new Glue();
    }
    return instance;
  }

  public BlackjackConfigDroid getBlackjackConfigDroid() {
    if (bcd == null) {
      bcd = new BlackjackConfigDroid();
    }
    return bcd;
  }

  /**
   * Replaces any existing game with a fresh one whose bankroll is reset; Prefz.load calls this
   * before restoring saved values.
   */
  public void init() {
    game = new BlackjackGame(getBlackjackConfigDroid());
    game.getBankroll().reset();
  }

  public DisplayAdCounter getDac() {
    return getBlackjackConfigDroid().getDac();
  }

  public void toggleShowCount() {
    getBlackjackConfigDroid().toggleShowCount();
    refresh();
  }

  void refresh() {
    // Both references may still be null early in startup; each part is skipped until its object
    // exists.
    if (bvm != null) {
      bvm.update();
    }
    if (fv != null) {
      fv.refresh();
      // The ad-free hand counter is only updated on refreshes where a felt view is registered and
      // redrawn.
      getDac().updateAdFreeHandCount();
    }
  }

  public void deal() {
    // While an ad is displayed the deal is skipped entirely: no command is sent and nothing is
    // redrawn.
    if (!getDac().isAdDisplayed(feltActivity)) {
      game.exec("l");
      refresh();
    }
  }

  public void surrender() {
    game.exec("u");
    refresh();
  }

  public void hit() {
    game.exec("h");
    refresh();
  }

  public void stand() {
    game.exec("s");
    refresh();
  }

  public void split() {
    game.exec("p");
    refresh();
  }

  public void dbl() {
    game.exec("d");
    refresh();
  }

  public void increase() {
    game.exec("i");
    refresh();
  }

  public void downtown() {
    // Keeps sending "e" while the next bet exceeds the increment times 100; for example, with an
    // increment of 5 and a next bet of 2000, it repeats while the bet is above 500.
    while (game.getNextBet().intValue() 
        > (game.getConfig().getBetIncrementInWholeDollars() * 100)) {
      game.exec("e");
    }
    refresh();
  }

  public void decrease() {
    // Unlike downtown, this sends at most one "e", and none when the bet is already at or below
    // the increment times 100.
    if (game.getNextBet().intValue()
        > (game.getConfig().getBetIncrementInWholeDollars() * 100)) {
      game.exec("e");
    }
    refresh();
  }

  public void reset() {
    game.exec("r");
    refresh();
  }

  public void shuffle() {
    game.exec("f");
    refresh();
  }

  public void setFeltView(final FeltView feltView) {
    fv = feltView;
  }

  public int getFontSizeIndex() {
    return fontSizeIndex;
  }

  public void setFontSizeIndex(final int fontSizeIndex) {
    this.fontSizeIndex = fontSizeIndex;
  }
}
