/*
 * Saves and restores the player's settings, bankroll, score, colors and font size in one private
 * SharedPreferences file, using the key names defined on Glue. save reads everything from the Glue
 * singleton's config and current game; load rebuilds the game first and then pushes the stored
 * values back into it. A key that was never written falls back to a library default, to what the
 * fresh game reports, or to a fixed value.
 */
package com.lorbelor.droid.games.blackjacklibrary;

import android.app.Activity;
import android.content.SharedPreferences;

import com.lorbelor.droid.SafeSharedPrefs;
import com.lorbelor.game.blackjack.ConfigDft;

/**
 * Preferences reader/writer.
 */
public class Prefz {

  /**
   * @param activity activity whose preferences are written
   */
  public void save(final Activity activity) {
    Glue g = Glue.getInstance();
    BlackjackConfigDroid bcd = g.getBlackjackConfigDroid();
    // The config receives the application context rather than the activity before any of its
    // values are read.
    bcd.setContext(activity.getApplicationContext());
    SharedPreferences sp =
        activity.getSharedPreferences(g.PREFS_NAME, Activity.MODE_PRIVATE);
    SharedPreferences.Editor sEd = sp.edit();
    sEd.putInt(g.RELOAD_KEY, bcd.getReloadAmountInWholeDollars());
    sEd.putInt(g.MINBET_KEY, bcd.getMinimumBetInWholeDollars());
    sEd.putInt(g.BTINCR_KEY, bcd.getBetIncrementInWholeDollars());
    // The bankroll and score values come from Glue.game, so save throws a NullPointerException if
    // no game has been created yet.
    sEd.putLong(g.STAKE_KEY, g.game.getBankroll().getTotalStakeCashBalancePlusChips());
    sEd.putLong(g.RELOADS_KEY, g.game.getBankroll().getReloadCount());
    sEd.putInt(g.SCORE_KEY, g.game.getGoofy().getHandsSinceLastMistake());
    sEd.putInt(g.HIGH_SCORE_KEY, g.game.getGoofy().getHandsSinceLastMistakeRecord());
    sEd.putBoolean(g.DBL_AFTER_SPLIT_KEY, 
        bcd.isDoubleAfterSplitAllowed());
    sEd.putBoolean(g.RESPLIT_A_KEY, bcd.isResplitAcesAllowed());
    sEd.putBoolean(g.LATE_SURRENDER_ALLOWED, bcd.isLateSurrenderAllowed());
    sEd.putBoolean(g.DLR_HIT_SFT_17_KEY, bcd.isDealerHitSoft17());
    sEd.putBoolean(g.FAST_DEAL_KEY, bcd.isFastDeal());
    sEd.putBoolean(g.VARIATIONS_KEY, 
        bcd.isBasicStrategyVariationsOnly());
    sEd.putBoolean(g.SHOW_COUNT_KEY, bcd.isShowCount());
    sEd.putInt(g.COUNTING_SYSTEMS_KEY, 
        bcd.getCountingSystems().getSelected().getSelection());
    sEd.putInt(g.NUMBER_OF_DECKS, bcd.getDecks());
    sEd.putInt(g.NUMBER_OF_SEATS, bcd.getSeats());
    sEd.putInt(g.FONT_SIZE_INDEX_KEY, g.getFontSizeIndex());

    // Each color entry writes its own value into the same editor, so colors are committed together
    // with the other settings.
    for (DroidColorStorage dc : DroidColorStorage.values()) {
      dc.update(sEd);
    }
    // apply updates the in-memory preferences at once and writes them to disk in the background,
    // without reporting failure.
    sEd.apply();
  }

  /**
   * init() runs first and creates a fresh game with a reset bankroll. The setters below then
   * overwrite those defaults, so this must finish before anything reads Glue.game.
   */
  public void load(final Activity activity) {
    Glue g = Glue.getInstance();
    // The config receives its context before init builds the game from it.
    g.getBlackjackConfigDroid().setContext(activity.getApplicationContext());
    g.init();
    BlackjackConfigDroid bcd = g.getBlackjackConfigDroid();
    bcd.setContext(activity.getApplicationContext());
    SafeSharedPrefs sp = new SafeSharedPrefs(
      activity.getSharedPreferences(g.PREFS_NAME, Activity.MODE_PRIVATE));
    
    // Colors are restored first, before any game setting.
    for (DroidColorStorage dc : DroidColorStorage.values()) {
      dc.setFromPreferences(sp);
    }

    bcd.setReloadAmountInWholeDollars(sp.getInt(
        g.RELOAD_KEY, ConfigDft.DEFAULT_INITIAL_STAKE_IWD));
    bcd.setMinBetAmountInWholeDollars(sp.getInt(
        g.MINBET_KEY, ConfigDft.DEFAULT_MIN_BET_IWD));
    bcd.setBetIncrementInWholeDolars(sp.getInt(
        g.BTINCR_KEY, ConfigDft.DEFAULT_BET_INCR_IWD));
    // A missing stake loads as 0, while a missing reload count falls back to the fresh game's own
    // count.
    Glue.getInstance().game.getBankroll().loadStake(sp.getLong(
        g.STAKE_KEY, 0L));
    Glue.getInstance().game.getBankroll().setReloadCount(sp.getLong(
        g.RELOADS_KEY, Glue.getInstance().game.getBankroll().getReloadCount()));
    Glue.getInstance().game.getGoofy().setHandsSinceLastMistake(sp.getInt(
        g.SCORE_KEY, 0));
    Glue.getInstance().game.getGoofy().setHandsSinceLastMistakeRecord(
        sp.getInt(g.HIGH_SCORE_KEY, 0));
    // Each rule flag falls back to what the new game's config reports, so an absent key yields
    // that reported value instead of a fixed false.
    bcd.setDoubleAfterSplit(sp.getBoolean(
        g.DBL_AFTER_SPLIT_KEY, 
        Glue.getInstance().game.getConfig().isDoubleAfterSplitAllowed()));
    bcd.setResplitAces(sp.getBoolean(
        g.RESPLIT_A_KEY, 
        Glue.getInstance().game.getConfig().isResplitAcesAllowed()));
    bcd.setLateSurrenderAllowed(sp.getBoolean(
        g.LATE_SURRENDER_ALLOWED, 
        Glue.getInstance().game.getConfig().isLateSurrenderAllowed()));
    bcd.setDealerHitSoft17(sp.getBoolean(
        g.DLR_HIT_SFT_17_KEY, 
        Glue.getInstance().game.getConfig().isDealerHitSoft17()));
    bcd.setFastDeal(sp.getBoolean(
        g.FAST_DEAL_KEY, 
        Glue.getInstance().game.getConfig().isFastDeal()));
    bcd.setIsBasicStrategyVariationsOnly(sp.getBoolean(
        g.VARIATIONS_KEY, 
        Glue.getInstance().game.getConfig().isBasicStrategyVariationsOnly()));
    bcd.setShowCount(sp.getBoolean(
        g.SHOW_COUNT_KEY, 
        Glue.getInstance().game.getConfig().isShowCount()));
    // The counting system, decks and seats likewise default to the config's current values.
    bcd.getCountingSystems().setCountingSystem(sp.getInt(
        g.COUNTING_SYSTEMS_KEY, bcd.getCountingSystems().getSelected().getSelection()));
    bcd.setDecks(sp.getInt(g.NUMBER_OF_DECKS, bcd.getDecks()));
    bcd.setSeats(sp.getInt(g.NUMBER_OF_SEATS, bcd.getSeats()));
    // The font size index lives on Glue rather than on the config, and defaults to 1.
    Glue.getInstance().setFontSizeIndex(sp.getInt(Glue.FONT_SIZE_INDEX_KEY, 1));
  }
}
