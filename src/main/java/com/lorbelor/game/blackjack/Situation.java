package com.lorbelor.game.blackjack;

/**
 * What a move is decided on: the dealer's up card, the player's hand and the rules.
 */
public class Situation {

  /** The dealer's up card. */
  public final BlackjackCard d;
  private final Hand hand;
  private final BlackjackConfig config;

  public Situation(final BlackjackCard upCard, final Hand aHand, final BlackjackConfig aConfig) {
    d = upCard;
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
