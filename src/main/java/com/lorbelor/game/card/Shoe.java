/*
 * Builds decks × 52 cards, shuffles them, pulls any stacked cards to the top, and deals by
 * advancing next, so dealt cards stay in the list ahead of it. deal reshuffles once next passes
 * the end, and isPastCut and getDealtCards read the same index.
 */
package com.lorbelor.game.card;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The decks dealt from, shuffled together and dealt from the top.
 */
public class Shoe {

  private static final String FACES = "A23456789TJQK";
  private static final String SUITS = "SHDC";

  /**
   * Colour of the card backs; it flips at each shuffle.
   */
  private static boolean blue = false;

  private final int decks;
  private final String stackedDeck;
  private final List<Card> cards = new ArrayList<>();
  private final Random random = new Random();
  private int next = 0;

  /**
   * @param nbrDecks Number of 52-card decks.
   * @param stacked Cards to come off the top first after each shuffle, one token a card: a face
   *     (A 2..9 T J Q K) and an optional suit (S H D C). Empty for none.
   */
  public Shoe(final int nbrDecks, final String stacked) {
    decks = nbrDecks;
    stackedDeck = stacked;
    shuffle();
  }

  public static boolean isBlue() {
    return blue;
  }

  public int getDecks() {
    return decks;
  }

  /**
   * Shuffles a full shoe of new, face-down cards.
   */
  public void shuffle() {
    cards.clear();
    next = 0;
    for (int d = 0; d < decks; d++) {
      for (Card.Suit suit : Card.Suit.values()) {
        // Faces run from 1 to 13, one more than each letter's position in FACES.
        for (int face = 1; face <= FACES.length(); face++) {
          cards.add(new Card(face, suit));
        }
      }
    }
    Collections.shuffle(cards, random);
    if (stackedDeck != null) {
      int top = 0;
      for (String token : stackedDeck.trim().split("\\s+")) {
        if (token.isEmpty()) {
          continue;
        }
        // The first letter's position in FACES plus one gives the face; a token with no suit
        // letter gets suit -1, which matches any suit.
        int face = FACES.indexOf(token.charAt(0)) + 1;
        int suit = token.length() > 1 ? SUITS.indexOf(token.charAt(1)) : -1;
        // The search starts at top, so stacked cards are never taken twice: for "AS T" the ace of
        // spades goes to index 0, then the first ten of any suit after it goes to index 1.
        for (int i = top; i < cards.size(); i++) {
          Card c = cards.get(i);
          // A letter's position in SUITS is compared with the ordinal, so the letters must follow
          // the order in which Card.Suit declares its suits.
          if (c.getFace() == face && (suit < 0 || c.getSuit().ordinal() == suit)) {
            cards.add(top++, cards.remove(i));
            break;
          }
        }
      }
    }
    blue = !blue;
  }

  /**
   * @return The top card; an empty shoe is shuffled first.
   */
  public Card deal() {
    if (next >= cards.size()) {
      shuffle();
    }
    return cards.get(next++);
  }

  /**
   * @return true once about three quarters of the shoe are dealt.
   */
  public boolean isPastCut() {
    // With one deck, 4 × next >= 156 first holds at next = 39.
    return next * 4 >= cards.size() * 3;
  }

  /**
   * @return The cards dealt since the last shuffle.
   */
  public List<Card> getDealtCards() {
    return cards.subList(0, next);
  }
}
