/*
 * Holds one row of a blackjack strategy table and turns it into a recommended action. The
 * constructor splits the row into space-separated tokens: the first is the row key, and the rest
 * are entries picked by the dealer's up card. getAction looks up the entry for the situation's up
 * card. It then resolves conditional codes (double, split or surrender only where allowed) against
 * the hand and the configuration. It returns the chosen action letter together with the entry it
 * came from. Rows sort by the order number given at construction, not by their text.
 */
package com.lorbelor.game.blackjack;

import java.util.StringTokenizer;

public class StrategyLine implements Comparable<StrategyLine> {

  private final Integer sortOrder;
  private final String lin;

  /**
   * StrategyLine constructor.
   *
   * @param aSortOrder sort order of this line
   * @param aLine      source line from file
   * @param aConfig    current game configuration
   */
  public StrategyLine(final Integer aSortOrder, final String aLine, final BlackjackConfig aConfig) {
    sortOrder = aSortOrder;
    lin = aLine;
    config = aConfig;

    // StringTokenizer skips runs of spaces, so doubled spaces produce no empty tokens; a blank
    // line gives zero tokens and an empty key.
    final StringTokenizer st = new StringTokenizer(lin, " ");
    s = new String[st.countTokens()];
    int count = 0;
    while (st.hasMoreElements()) {
      s[count] = st.nextToken();
      count++;
    }
    if (s.length > 0) {
      key = s[0];
    } else {
      key = "";
    }
  }
  /**
   * The source line from the file.
   *
   * @return Source line from the file.
   */
  public String getSource() {
    return lin;
  }
  /**
   * The string tokens taken from source.
   */
  private final String[] s;
  /**
   * Key used to identify this entry.
   */
  private final String key;

  /**
   * @param situation current situation
   * @return true if player can surrender on this hand
   */
  private boolean canSurrender(final Situation situation) {
    // Surrender is offered only on a two-card hand and only when the configuration allows late
    // surrender.
    return config.isLateSurrenderAllowed() && situation.getHand().isInitialDeal();
  }

  /**
   * @param situation class providing hand the player is working.
   * @return Player's action and origin.
   */
  public RecommendedAction getAction(final Situation situation) {
    // A missing situation, up card or hand, or an empty hand, returns the fixed pair "l"/"L"
    // before any table lookup.
    if (situation == null || situation.upCard == null) {
      return new RecommendedAction("l", "L");
    }
    final String t = getTextForDealerUpCard(situation.upCard);
    boolean singleDeck = false;
    if (situation.getConfig().getDecks() == 1) {
      singleDeck = true;
    }
    final Hand hand = situation.getHand();
    if (hand == null || hand.isEmpty()) {
      return new RecommendedAction("l", "L");
    }
    // Extra doubles are only considered on two-card hands; on a split hand they follow the
    // double-after-split setting, otherwise they are always allowed.
    boolean allowAdditionalDoubles = false;
    if (hand.isInitialDeal()) {
      if (hand.hasSplit) {
        allowAdditionalDoubles = situation.getConfig().isDoubleAfterSplitAllowed();
      } else {
        allowAdditionalDoubles = true;
      }
    }

    if ("H".equals(t)) {
      return new RecommendedAction("h", t);
    } else if ("H*".equals(t)) { // dbl if allowed, otherwise hit
      // A split ace hand stands regardless of what the entry says, so it never doubles or draws
      // here.
      if (hand.isSplitAce()) {
        return new RecommendedAction("s", t);
      } else if (singleDeck && allowAdditionalDoubles) {
        return new RecommendedAction("d", t);
      } else {
        return new RecommendedAction("h", t);
      }
    } else if ("Hx".equals(t)) { // dbl or/stand
      if (hand.isSplitAce()) {
        return new RecommendedAction("s", t);
      } else if (singleDeck && allowAdditionalDoubles) {
        return new RecommendedAction("d", t);
      } else {
        return new RecommendedAction("s", t);
      }
    } else if ("Hd".equals(t)) { // dbl or/hit
      if (!allowAdditionalDoubles) {
        return new RecommendedAction("h", t);
      } else {
        // Even when doubling is allowed, "Hd" hits against a dealer who stands on soft 17 with
        // more than two decks, e.g. six decks with S17 gives "h".
        if (!config.isDealerHitSoft17() && config.getDecks() > 2) {
          return new RecommendedAction("h", t);
        }
        return new RecommendedAction("d", t);
      }
    } else if ("H@".equals(t)) { // split or/hit
      if (hand.isSplitAce()) {
        return new RecommendedAction("s", t);
      } else if (singleDeck && hand.isSplitable(config)) {
        return new RecommendedAction("p", t);
      } else {
        return new RecommendedAction("h", t);
      }
    } else if ("HT".equals(t)) {
      // On two cards, a card with hard value 10 means hit; any other hand stands.
      if (hand.isInitialDeal()) {
        for (BlackjackCard card : hand.cards) {
          if (card.getHardValue() == 10) {
            return new RecommendedAction("h", t);
          }
        }
      }
      return new RecommendedAction("s", t);
    }
    if ("Rs".equals(t)) {
      if (canSurrender(situation)) {
        return new RecommendedAction("u", t);
      } else {
        return new RecommendedAction("s", t);
      }
    } else if ("Rh".equals(t)) {
      if (canSurrender(situation)) {
        return new RecommendedAction("u", t);
      } else {
        return new RecommendedAction("h", t);
      }
    } else if ("Rp".equals(t)) {
      if (canSurrender(situation)) {
        return new RecommendedAction("u", t);
      } else {
        return new RecommendedAction("p", t);
      }
    } else if ("R*".equals(t)) {
      if (canSurrender(situation)) {
        return new RecommendedAction("u", t);
      } else {
        // With surrender unavailable, a hand holding a card of hard value 4 or 5 stands; for
        // example 10 and 5 stands while 9 and 7 hits.
        for (BlackjackCard card : hand.cards) {
          if (card.getHardValue() == 4 || card.getHardValue() == 5) {
            return new RecommendedAction("s", t);
          }
        }
      }
      return new RecommendedAction("h", t);
    }

    if ("Dh".equals(t)) {
      if (hand.isSplitAce()) {
        return new RecommendedAction("s", t);
      } else if (allowAdditionalDoubles) {
        return new RecommendedAction("d", t);
      } else {
        return new RecommendedAction("h", t);
      }
    } else if ("Ds".equals(t)) {
      if (hand.isSplitAce()) {
        return new RecommendedAction("s", t);
      } else if (allowAdditionalDoubles) {
        return new RecommendedAction("d", t);
      } else {
        return new RecommendedAction("s", t);
      }
    } else if ("P".equals(t)) {
      // A split ace hand is re-split only if the configuration allows resplitting aces; otherwise
      // it stands.
      if (hand.isSplitAce() && !config.isResplitAcesAllowed()) {
        return new RecommendedAction("s", t);
      } else {
        return new RecommendedAction("p", t);
      }
    } else if ("R".equals(t)) {
      return new RecommendedAction("u", t);
    } else if ("S".equals(t)) {
      return new RecommendedAction("s", t);
    }
    // Any unrecognised entry, including the empty text from a short row, falls back to stand.
    return new RecommendedAction("s", t);
  }

  /**
   * @param dc Dealer's up card.
   * @return String to lookup from card set.
   */
  private String getTextForDealerUpCard(final BlackjackCard dc) {
    final int upCard = 10;
    // Rows need at least eleven tokens (the key plus ten up-card columns); shorter rows return an
    // empty entry.
    if (s != null && s.length >= (upCard + 1)) {
      final int sVal = dc.getSoftValue();
      // A soft value v reads token v-1, so for soft values 2 through 11 a 2 reads s[1] and 11
      // reads s[10]; s[0], the key, is never read here.
      return s[sVal - 1];
    }
    return "";
  }

  /**
   * @return the key
   */
  public String getKey() {
    return key;
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return getSource();
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Comparable#compareTo(java.lang.Object)
   */
  @Override
  public int compareTo(final StrategyLine other) {
    // Ordering uses only the sort order passed in, so two rows with the same number compare equal
    // whatever their text.
    return sortOrder.compareTo(other.sortOrder);
  }

  private final BlackjackConfig config;
}
