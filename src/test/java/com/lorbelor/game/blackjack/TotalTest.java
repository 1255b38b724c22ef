/*
 * Checks the totals and flags Hand works out: an ace counts 11 only while the total stays within
 * 21, a split hand's 21 is not a natural, and split refusals come back as messages from the rules.
 */
package com.lorbelor.game.blackjack;

import static com.lorbelor.game.blackjack.Cards.hand;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TotalTest {

  @Test
  public void softAcesCountHighUntilTheyWouldBust() {
    Hand h = hand(1, 6);
    assertTrue(h.isSoft());
    assertEquals(17, h.getValue());
    h.deal(Cards.card(9));
    assertFalse(h.isSoft());
    assertEquals(16, h.getValue());
    Hand aces = hand(1, 1, 9);
    assertTrue(aces.isSoft());
    assertEquals(21, aces.getValue());
    // A K A: 11 + 10 + 11 would bust, and so would 11 + 10 + 1, so both aces count 1 for 12.
    assertEquals(12, hand(1, 13, 1).getValue());
  }

  @Test
  public void naturalsAndBusts() {
    assertTrue(hand(1, 12).isNaturalNonSplit());
    // Three cards never make a natural.
    assertFalse(hand(1, 5, 5).isNatural21());
    Hand split = hand(1, 10);
    split.hasSplit = true;
    assertTrue(split.isNatural21());
    // After a split, A T makes 21 but is not a natural.
    assertFalse(split.isNaturalNonSplit());
    Hand bust = hand(10, 6, 8);
    assertFalse(bust.isFinal());
    // isFinal turns true only after isBusted has been asked.
    assertTrue(bust.isBusted());
    assertTrue(bust.isFinal());
  }

  @Test
  public void splitNeedsTwoMatchingFacesAndResplitAcesFollowsTheRules() {
    // The default rules, without a context, do not allow resplitting aces.
    ConfigDft rules = new ConfigDft(null);
    assertEquals("Can only split two cards.", hand(8, 8, 2).getCantSplitMessageIfCantSplit(rules));
    assertEquals("Can only split matching cards.", hand(10, 13).getCantSplitMessageIfCantSplit(rules));
    assertTrue(hand(8, 8).isSplitable(rules));
    Hand aces = hand(1, 1);
    assertTrue(aces.isSplitable(rules));
    // Once a hand has split, a pair of aces may not split again.
    aces.hasSplit = true;
    assertEquals("Resplit aces not allowed in this casino.",
        aces.getCantSplitMessageIfCantSplit(rules));
  }
}
