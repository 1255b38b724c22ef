/*
 * Asks Strategy for the recommended move in Situations built from a dealer up card and a Cards
 * hand, and checks the answer letter against the charts and the config's rules. The Strategy is
 * built once in setUp, yet rule setters called later change its answers, so the rules are read at
 * each query. Other tests walk every two- and three-card hand, check the chart headers and line
 * widths, and check the counting-system tags.
 */
package com.lorbelor.game.blackjack;

import static com.lorbelor.game.blackjack.Cards.card;
import static com.lorbelor.game.blackjack.Cards.hand;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorbelor.droid.games.blackjacklibrary.BlackjackConfigDroid;
import com.lorbelor.game.card.Card;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The charts of res/raw/basic.txt, read as the app reads them. */
@RunWith(RobolectricTestRunner.class)
public class StrategyTest {

  private BlackjackConfigDroid config;
  private Strategy strategy;

  @Before
  public void setUp() {
    config = new BlackjackConfigDroid();
    config.setContext(RuntimeEnvironment.getApplication());
    strategy = new Strategy(config);
  }

  /**
   * The dealer's up card is a face number, 1 for an ace.
   */
  private String move(final Hand h, final int dealer) {
    return strategy.getRecommendedAction(new Situation(card(dealer), h, config)).getAction();
  }

  @Test
  public void chartsGiveTheBasicPlays() {
    // Hard 16 against a ten hits, but surrenders once late surrender is allowed.
    assertEquals("h", move(hand(10, 6), 10));
    config.setLateSurrenderAllowed(true);
    assertEquals("u", move(hand(10, 6), 10));
    config.setLateSurrenderAllowed(false);
    assertEquals("p", move(hand(8, 8), 6));
    assertEquals("h", move(hand(1, 7), 9));
    assertEquals("d", move(hand(6, 5), 6));
    // Rows follow the total, not the cards: K K is hard 20 and stands rather than splits, 5 5
    // doubles as a hard 10, and A 2 2 is soft 15.
    assertEquals("s", move(hand(10, 2), 4));
    assertEquals("s", move(hand(13, 13), 6));
    assertEquals("s", move(hand(9, 9), 7));
    assertEquals("d", move(hand(5, 5), 9));
    assertEquals("h", move(hand(1, 2, 2), 10));
  }

  @Test
  public void variationCodesFollowTheRules() {
    // Dh and Ds double on two cards only.
    assertEquals("h", move(hand(2, 3, 6), 6));
    assertEquals("d", move(hand(1, 7), 4));
    assertEquals("s", move(hand(1, 2, 5), 4));
    // Hd: 11 against an ace doubles with soft 17 hit or at most two decks.
    assertEquals("h", move(hand(6, 5), 1));
    config.setDealerHitSoft17(true);
    assertEquals("d", move(hand(6, 5), 1));
    config.setDealerHitSoft17(false);
    config.setDecks(2);
    assertEquals("d", move(hand(6, 5), 1));
    // H*, Hx and H@ take their other play in a single deck.
    assertEquals("h", move(hand(5, 4), 2));
    assertEquals("s", move(hand(1, 8), 6));
    assertEquals("h", move(hand(6, 6), 7));
    config.setDecks(1);
    assertEquals("d", move(hand(5, 4), 2));
    assertEquals("d", move(hand(1, 8), 6));
    assertEquals("p", move(hand(6, 6), 7));
    // R*: without surrender a sixteen holding a 4 or 5 stands, any other hits.
    assertEquals("s", move(hand(5, 5, 6), 10));
    assertEquals("h", move(hand(9, 7), 10));
    // A split ace does not split again unless resplitting aces is allowed.
    Hand aces = hand(1, 1);
    // Marks the hand as a split ace, as if it came from a split.
    aces.setSplitAce();
    assertEquals("s", move(aces, 5));
    config.setResplitAces(true);
    assertEquals("p", move(aces, 5));
  }

  @Test
  public void everyHandFindsItsLineAndTheChartsShowInFileOrder() {
    // Every pair of faces 1 to 13 against up cards 1 to 10, plus each third card 1 to 10, must
    // find a chart line.
    for (int a = 1; a <= 13; a++) {
      for (int b = 1; b <= 13; b++) {
        for (int up = 1; up <= 10; up++) {
          assertNotNull(move(hand(a, b), up));
          for (int c = 1; c <= 10; c++) {
            Hand h = hand(a, b, c);
            // Only hands within Total.MAX are asked for a move.
            if (h.getValue() <= Total.MAX) {
              assertNotNull(move(h, up));
            }
          }
        }
      }
    }
    assertEquals("HARD", strategy.getHeaderFor(Strategy.StratCat.HARD).trim().split("\\s+")[0]);
    for (Strategy.StratCat cat : Arrays.asList(Strategy.StratCat.HARD, Strategy.StratCat.SOFT,
        Strategy.StratCat.SPLIT)) {
      String[] header = strategy.getHeaderFor(cat).trim().split("\\s+");
      // After its label, each chart header lists the up cards from 2 to ace.
      assertArrayEquals("2 3 4 5 6 7 8 9 T A".split(" "),
          Arrays.copyOfRange(header, 1, header.length));
      for (StrategyLine l : strategy.getStrategyLines().get(cat).values()) {
        // Every line's source text is as long as its chart header, so its columns sit under the
        // header's.
        assertEquals(l.getSource(), strategy.getHeaderFor(cat).length(), l.getSource().length());
      }
    }
    // Lines are keyed by their row label and keep their source text as read.
    assertTrue(strategy.getStrategyLines().get(Strategy.StratCat.HARD).get("7").getSource()
        .contains(" 7  H"));
  }

  @Test
  public void countingSystemsTagTheCards() {
    // Hi-Lo is the default: 2 to 6 tag +1, 7 to 9 tag 0, tens and aces -1, so one of each of the
    // 13 faces sums to 0.
    CountingSystems cs = config.getCountingSystems();
    assertTrue(Arrays.asList(cs.getKeys()).contains(CountingSystems.DFT_COUNTING_SYSTEM_KEY));
    assertEquals(CountingSystems.DFT_COUNTING_SYSTEM_KEY, cs.getSelected().getName());
    int sum = 0;
    for (int face = 1; face <= 13; face++) {
      int tag = cs.getSelected().getTag(new Card(face, Card.Suit.HEARTS));
      assertEquals(face >= 2 && face <= 6 ? 1 : face >= 7 && face <= 9 ? 0 : -1, tag);
      sum += tag;
    }
    assertEquals(0, sum);
    cs.setCountingSystem(cs.findSelectionNbr("KO"));
    // KO tags a 7 as +1, and getSelection answers the number findSelectionNbr gave for its name.
    assertEquals(1, cs.getSelected().getTag(new Card(7, Card.Suit.CLUBS)));
    assertEquals(cs.findSelectionNbr("KO"), cs.getSelected().getSelection());
  }
}
