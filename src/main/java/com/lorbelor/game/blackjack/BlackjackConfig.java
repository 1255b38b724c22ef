package com.lorbelor.game.blackjack;

import java.util.List;

/**
 * Extends the reload setting so a config can be passed straight to the Bankroll constructor. The
 * whole-dollar reload amount is multiplied by 100 there, and an amount below 1 falls back to the
 * default stake.
 */
public interface BlackjackConfig extends Bankroll.ReloadAmountConfiguration {

  /**
   * @return Large bet amount.
   */
  int getLargeBetInWholeDollars();

  /**
   * @return Show count.
   */
  boolean isShowCount();

  /**
   * Toggle showing count.
   */
  void toggleShowCount();

  /**
   * @return Dealer Hits Soft 17?
   */
  boolean isDealerHitSoft17();
  
  /**
   * @return Double After Split Allowed?
   */
  boolean isDoubleAfterSplitAllowed();

  /**
   * @return Skip the animations.
   */
  boolean isFastDeal();
  
  /**
   * @return Number of hands that can be played at a time.
   */
  int getSeats();

  /**
   * @return Number of decks dealt from a shoe.
   */
  int getDecks();

  /**
   * @return European style?
   */
  boolean isEuropeanStyle();

  /**
   * @return Stacked deck.
   */
  String getStackedDeck();

  /**
   * @return Basic strategy variations only.
   */
  boolean isBasicStrategyVariationsOnly();

  /**
   * @return Resplit Aces Allowed?
   */
  boolean isResplitAcesAllowed();

  /**
   * @return Blackjack 6 to 5?
   */
  boolean isBlackjack6to5();

  /**
   * @return Late surrender allowed?
   */
  boolean isLateSurrenderAllowed();

  /**
   * @return Minimum bet.
   */
  int getMinimumBetInWholeDollars();
  
  /**
   * @return Target stake size.
   */
  int getTargetStakeInWholeDollars();

  /**
   * @return Bet increment allowance.
   */
  int getBetIncrementInWholeDollars();

  /**
   * @return Reload amount.
   */
  @Override
  int getReloadAmountInWholeDollars();

  /**
   * Prompt user to place a bet, this can happen when the user
   * clicks the DEAL button and the application prompts for a bet amount.
   *
   * @return Please Place A Bet. Message.
   */
  String getPleaseSelectMsg();

  /**
   * @return Hand Already Active. Message.
   */
  String getHandActiveMsg();

  /**
   * @return Hand Not Active. Message.
   */
  String getHandNotActiveMsg();

  /**
   * @return Double Impossible. Message.
   */
  String getDoubleImpossibleMsg();
  
  /**
   * @return Hand Not Dealt. Message.
   */
  String getHandNotDealtMsg();

  /**
   * @return Wins. Message.
   */
  String getWonMsg();

  /**
   * @return Loses. Message.
   */
  String getLostMsg();

  /**
   * @return There is a blackjack. Message.
   */
  String getBlackjackMsg();

  /**
   * @return Has busted. Message.
   */
  String getBustedMsg();

  /**
   * @return Has pushed. Message.
   */
  String getPushMsg();

  /**
   * @return Please wait for deal to finish. Message.
   */
  String getDealMsg();

  /**
   * @return Shuffle is in process. Message.
   */
  String getShuffledMsg();
  
  /**
   * @return Reset process. Message.
   */
  String getResetMsg();

  /**
   * @return Counting systems.
   */
  CountingSystems getCountingSystems();

  /**
   * @return Is the count very positive?
   */
  boolean isCountVeryPositive();

  /**
   * @return Is the count very negative?
   */
  boolean isCountVeryNegative();

  /**
   * @return Basic strategy data.
   */
  List<String> getStrategyData();

  /**
   * For presenting Blackjack.
   * @return Screen sizer.
   */
  ScreenSizer getScreenSizer();
}
