/*
 * Pairs the command letter basic strategy recommends with the chart code it came from;
 * BlackjackGame compares the letter with the player's command and shows both in its mistake
 * message.
 */
package com.lorbelor.game.blackjack;

/**
 * The command basic strategy gives (h s d p u, l = deal) and the chart code it came from.
 */
public class RecommendedAction {

  private final String action;
  private final String origin;

  public RecommendedAction(final String anAction, final String anOrigin) {
    action = anAction;
    origin = anOrigin;
  }

  public String getAction() {
    return action;
  }

  public String getOrigin() {
    return origin;
  }
}
