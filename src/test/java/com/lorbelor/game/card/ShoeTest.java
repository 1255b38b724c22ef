/*
 * Deals shoes of one, two and six decks end to end to check that each card object comes out once,
 * each face and suit appears once per deck, the cut falls at three quarters, and the next deal
 * reshuffles, flips the static blue flag and starts a new dealt list. A second test checks that
 * stacked cards, given as a face and an optional suit, head the shoe after every shuffle.
 */
package com.lorbelor.game.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class ShoeTest {

  @Test
  public void dealsEveryCardOfItsDecksOnceBeforeItReshuffles() {
    for (int decks : new int[] {1, 2, 6}) {
      Shoe shoe = new Shoe(decks, "");
      boolean blue = Shoe.isBlue();
      // Counts card objects by identity, since several decks hold equal cards.
      Set<Card> seen = Collections.newSetFromMap(new IdentityHashMap<Card, Boolean>());
      Map<String, Integer> kinds = new java.util.HashMap<>();
      for (int i = 0; i < 52 * decks; i++) {
        // Past the cut once three quarters are out: one deck reads false through 38 dealt cards
        // and true from 39.
        assertEquals(i * 4 >= 52 * decks * 3, shoe.isPastCut());
        Card c = shoe.deal();
        // Cards leave the shoe face down.
        assertFalse(c.isShowing());
        seen.add(c);
        kinds.merge(c.getFace() + "" + c.getSuit(), 1, Integer::sum);
      }
      assertEquals(52 * decks, seen.size());
      assertEquals(52, kinds.size());
      assertTrue(kinds.values().stream().allMatch(n -> n == decks));
      assertEquals(blue, Shoe.isBlue());
      // The deal after the last card reshuffles and gives a new card object, flipping isBlue.
      assertFalse(seen.contains(shoe.deal()));
      assertNotEquals(blue, Shoe.isBlue());
      // The dealt list restarts with only that card.
      assertEquals(1, shoe.getDealtCards().size());
    }
  }

  @Test
  public void stackedCardsComeOffTheTopAfterEachShuffle() {
    // "7" gives a face with no suit.
    Shoe shoe = new Shoe(1, "AS KH 7");
    for (int round = 0; round < 2; round++) {
      Card a = shoe.deal();
      Card k = shoe.deal();
      assertEquals(1, a.getFace());
      assertEquals(Card.Suit.SPADES, a.getSuit());
      assertEquals(13, k.getFace());
      assertEquals(Card.Suit.HEARTS, k.getSuit());
      assertEquals(7, shoe.deal().getFace());
      // Each shuffle puts the stacked cards back on top.
      shoe.shuffle();
    }
  }
}
