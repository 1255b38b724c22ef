/*
 * Bundles the dealer's up card, the hand being played and the rules, so a StrategyLine can choose
 * its action from them; BlackjackGame builds one for each move it checks.
 */
package com.lorbelor.game.blackjack;

/**
 * What a move is decided on: the dealer's up card, the player's hand and the rules.
 */
public class Situation {

  /** The dealer's up card. */
  public final BlackjackCard upCard;
  private final Hand hand;
  private final BlackjackConfig config;

  public Situation(final BlackjackCard anUpCard, final Hand aHand, final BlackjackConfig aConfig) {
    upCard = anUpCard;
    hand = aHand;
    config = aConfig;
  }

  public Hand getHand() {
    return hand;
  }

  public BlackjackConfig getConfig() {
    return config;
  }
}
