package com.lorbelor.game.blackjack;

import com.lorbelor.NlsPreparation;
import com.lorbelor.compat.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * A blackjack hand has cards, a value, and a status.
 */
public class Total {

  /**
   * Blackjack.
   */
  public static final int MAX = 21;

  /**
   * @return an independent List<BJCard> of cards. Synchronized.
   */
  public synchronized List<BlackjackCard> getCardsCopy() {
    // New list, but it holds the same card objects.
    List<BlackjackCard> result = new ArrayList<>();
    for (BlackjackCard bjc : cards) {
      result.add(bjc);
    }
    return result;
  }

  /**
   * @param i index of card.
   * @return hard value of card, or -1 if there is no such card. Synchronized.
   */
  public synchronized int getHardValueOf(final int i) {
    // Out-of-range positions past the end give -1 instead of throwing.
    return i < cards.size() ? cards.get(i).getHardValue() : -1;
  }

  /**
   * Total has split? Synchronized.
   */
  public boolean hasSplit = false;

  /**
   * Soft value, using A=11 for the first ace. Synchronized.
   */
  private int softValue = 0;

  /**
   * Hard value, using A=1. Synchronized.
   */
  private int hardValue = 0;

  /**
   * Blackjack cards. Synchronized.
   */
  public final Vector<BlackjackCard> cards = new Vector<BlackjackCard>();

  /**
   * Final interaction with this player. Synchronized.
   */
  private boolean finalized = false;

  /**
   * Surrendered.
   */
  private boolean surrendered = false;

  /**
   * @return true if this hand is a natural blackjack
   */
  public boolean isNatural21() {
    // Any two-card 21 counts, including one made after a split.
    return isInitialDeal() && getValue() == Total.MAX;
  }

  /**
   * @return true if this hand is a natural blackjack but not from a split.
   */
  public boolean isNaturalNonSplit() {
    return isNatural21() && !hasSplit;
  }

  /**
   * @return true if this hand has cards.
   */
  public synchronized boolean hasCards() {
    return !cards.isEmpty();
  }

  /**
   * @return true if this hand has exactly two cards.
   */
  public synchronized boolean isInitialHand() {
    return hasCards() && cards.size() == 2;
  }

  /**
   * Remove a card from the player's hand. Synchronized.
   *
   * @param index index of card to remove
   * @return card
   */
  public synchronized BlackjackCard remove(final int index) {
    return cards.remove(index);
  }

  /**
   * Set a card's hole state. Synchronized.
   *
   * @param index card's index
   */
  public synchronized void setShowing(final int index) {
    cards.get(index).show();
  }

  /**
   * @return Hand's up card or null if hand has fewer than two cards. Synchronized.
   */
  public synchronized BlackjackCard getUpCard() {
    // The up card is the second card dealt, not the first.
    return cards.size() > 1 ? cards.get(1) : null;
  }

  /**
   * @return true if hand is empty of cards
   */
  public synchronized boolean isEmpty() {
    return cards.isEmpty();
  }

  /**
   * Deal a card to this hand and recalculate its values. Synchronized.
   *
   * @param c card, maybe on top of another.
   */
  public final synchronized void deal(final BlackjackCard c) {

    // Both totals are rebuilt from every card on each deal.
    cards.add(c);


    // Only the first ace adds its soft value. With A=11, A,A,9 gives soft 21 and hard 11.
    boolean aceFound = false;
    softValue = 0;
    hardValue = 0;

    for (BlackjackCard bjc : cards) {
      if (bjc.isAce()) {
        if (aceFound) {
          softValue += bjc.getHardValue();
          hardValue += bjc.getHardValue();
        } else {
          softValue += bjc.getSoftValue();
          hardValue += bjc.getHardValue();
          aceFound = true;
        }
      } else {

        hardValue += bjc.getHardValue();
        softValue += bjc.getHardValue();
      }
    }
    // A soft total over 21 drops to the hard total, so the hand is no longer soft. A,6,9 gives
    // soft 26, which becomes 16.
    if (softValue > Total.MAX) {
      softValue = hardValue;
    }

  }

  /**
   * @return true if this hand is not playable.
   */
  public boolean isDone() {
    // Through isBusted, this can mark the hand as stood.
    return isBusted() || isSurrendered();
  }

  /**
   * @return true if this hand is over 21; a busted hand is also stood.
   */
  public synchronized boolean isBusted() {
    // Checking for a bust has a side effect: a busted hand is stood.
    final boolean result = softValue > Total.MAX;
    if (result) {
      stand();
    }
    return result;
  }

  /**
   * @return true if this hand has a soft ace.
   */
  public boolean isSoft() {
    // True only while the first ace still counts high, which deal() keeps at 21 or under.
    return softValue != hardValue;
  }

  /**
   * Get the hand's current blackjack value. Uses soft value if soft eval under
   * 21, hard value otherwise.
   *
   * @return value of hand
   */
  public synchronized int getValue() {
    if (isSoft()) {
      return softValue;
    }
    return hardValue;
  }

  /**
   * Surrender by player, forever.
   */
  public void surrender() {
    surrendered = true;
    stand();
  }

  /**
   * Stands by player, forever.
   */
  public void stand() {
    finalized = true;
  }

  /**
   * Finalized state, could be busted and never really be done.
   *
   * @return final state.
   */
  public boolean isFinal() {
    return finalized;
  }

  /**
   * @return true if player surrendered his hand.
   */
  public boolean isSurrendered() {
    return surrendered;
  }

  /**
   * @return true if this hand is an initial deal.
   */
  public synchronized boolean isInitialDeal() {
    return cards.size() == 2;
  }

  /**
   * @param config Current game configuration.
   * @return true if this hand can be split.
   */
  public boolean isSplitable(final BlackjackConfig config) {
    // An empty message means the hand can be split.
    return !Strings.isPopulated(getCantSplitMessageIfCantSplit(config));
  }

  /**
   * @param config BlackjackConfig object
   * @return Message why this hand can't be split, or an empty string if it can.
   */
  public synchronized String getCantSplitMessageIfCantSplit(final BlackjackConfig config) {
    // Checks run in order: two cards, then matching faces. Non-aces then split freely, and a first
    // ace split is always allowed. Only an ace resplit depends on the configuration.
    if (!isInitialDeal()) {
      return NlsPreparation.xlate("Can only split two cards.");
    }
    if (cards.get(0).getCard().getFace() != cards.get(1).getCard().getFace()) {
      return NlsPreparation.xlate("Can only split matching cards.");
    }
    if (!cards.get(0).isAce()) {
      return "";
    }
    if (!hasSplit) {
      return "";
    }
    if (config.isResplitAcesAllowed()) {
      return "";
    }
    return NlsPreparation.xlate("Resplit aces not allowed in this casino.");
  }
}
