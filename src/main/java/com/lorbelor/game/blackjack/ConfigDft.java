/*
 * Supplies the default table rules, amounts in whole dollars and the text of each message as
 * constants, and reads the counting systems and the strategy chart lines from the platform's
 * resource files on first request, caching each. Only the show-count flag changes after
 * construction, through toggleShowCount.
 */
package com.lorbelor.game.blackjack;

import com.lorbelor.game.PlatformResourceSupplier;

import java.util.List;

/**
 * The default rules, amounts and messages; the strategy and counting systems are read through the
 * platform's resources.
 */
public class ConfigDft implements BlackjackConfig {

  /**
   * Amounts in whole dollars; BlackjackGame multiplies them by 100 to get cents.
   */
  public static final int DEFAULT_INITIAL_STAKE_IWD = 500;
  public static final int DEFAULT_MIN_BET_IWD = 5;
  public static final int DEFAULT_BET_INCR_IWD = 5;

  private final PlatformResourceSupplier prs;
  private List<String> strategyData;
  private CountingSystems countingSystems;
  /**
   * Starts off; toggleShowCount flips it, and getGameStatusVertical adds the running count while
   * it is on.
   */
  private boolean showCount = false;

  public ConfigDft(final PlatformResourceSupplier supplier) {
    prs = supplier;
  }

  @Override
  public int getLargeBetInWholeDollars() {
    // Ten minimum bets: 5 x 10 = 50 dollars.
    return DEFAULT_MIN_BET_IWD * 10;
  }

  @Override
  public boolean isShowCount() {
    return showCount;
  }

  @Override
  public void toggleShowCount() {
    showCount = !showCount;
  }

  @Override
  public boolean isDealerHitSoft17() {
    return false;
  }

  @Override
  public boolean isDoubleAfterSplitAllowed() {
    return true;
  }

  @Override
  public boolean isFastDeal() {
    return false;
  }

  @Override
  public int getSeats() {
    // One seat, so each deal creates one Player.
    return 1;
  }

  @Override
  public int getDecks() {
    // Six decks; BlackjackGame rebuilds its shoe when this number changes.
    return 6;
  }

  @Override
  public boolean isEuropeanStyle() {
    return false;
  }

  @Override
  public String getStackedDeck() {
    return "";
  }

  @Override
  public boolean isBasicStrategyVariationsOnly() {
    return false;
  }

  @Override
  public boolean isResplitAcesAllowed() {
    return false;
  }

  @Override
  public boolean isBlackjack6to5() {
    return false;
  }

  @Override
  public boolean isLateSurrenderAllowed() {
    return false;
  }

  @Override
  public int getMinimumBetInWholeDollars() {
    return DEFAULT_MIN_BET_IWD;
  }

  @Override
  public int getTargetStakeInWholeDollars() {
    // Twice the initial stake: 1000 dollars.
    return DEFAULT_INITIAL_STAKE_IWD * 2;
  }

  @Override
  public int getBetIncrementInWholeDollars() {
    return DEFAULT_BET_INCR_IWD;
  }

  @Override
  public int getReloadAmountInWholeDollars() {
    // A reload adds the initial stake of 500 dollars.
    return DEFAULT_INITIAL_STAKE_IWD;
  }

  @Override
  public String getPleaseSelectMsg() {
    return "Please place a bet.";
  }

  @Override
  public String getHandActiveMsg() {
    return "Hand is still active.";
  }

  @Override
  public String getHandNotActiveMsg() {
    return "Hand is not active.";
  }

  @Override
  public String getDoubleImpossibleMsg() {
    return "Double not possible here.";
  }

  @Override
  public String getHandNotDealtMsg() {
    return "Hand has not been dealt yet.";
  }

  @Override
  public String getWonMsg() {
    return "Won";
  }

  @Override
  public String getLostMsg() {
    return "Lost";
  }

  @Override
  public String getBlackjackMsg() {
    return "Blackjack!";
  }

  @Override
  public String getBustedMsg() {
    return "Busted";
  }

  @Override
  public String getPushMsg() {
    return "Push";
  }

  @Override
  public String getDealMsg() {
    return "Please wait for the deal to finish.";
  }

  @Override
  public String getShuffledMsg() {
    return "Shuffled";
  }

  @Override
  public String getResetMsg() {
    return "Reset";
  }

  /**
   * One set of systems, read once and handed out each time, so the selection lives in it.
   */
  @Override
  public CountingSystems getCountingSystems() {
    if (countingSystems == null) {
      // Each line of cs.txt becomes one system, in file order.
      countingSystems = new CountingSystems(prs.getResourceLines("cs.txt"));
    }
    return countingSystems;
  }

  @Override
  public boolean isCountVeryPositive() {
    return false;
  }

  @Override
  public boolean isCountVeryNegative() {
    return false;
  }

  @Override
  public List<String> getStrategyData() {
    if (strategyData == null) {
      // Read once and cached; Strategy reads this list when it is built, so the file is loaded
      // when the game is made.
      strategyData = prs.getResourceLines("basic.txt");
    }
    return strategyData;
  }

  @Override
  public ScreenSizer getScreenSizer() {
    return ScreenSizer.MEDIUM;
  }
}
