/*
 * Plays whole BlackjackGame rounds under Robolectric from a stacked shoe, driving them with exec
 * command letters and checking tray changes, hand messages and the dealer's cards. The config is
 * an anonymous BlackjackConfigDroid that reads the stacked deck, 6:5 payout and European style
 * from fields, so a test sets a field and then builds a new game; other rules change through
 * setters. play() records the tray, deals with "l", sends each move letter in turn and returns the
 * tray change.
 */
package com.lorbelor.game.blackjack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorbelor.droid.games.blackjacklibrary.BlackjackConfigDroid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rounds dealt from a stacked shoe: player's first card, hole card, player's second, up card. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

  /**
   * Read back through the anonymous config, so a change only matters to games built after it.
   */
  private String stacked;
  private boolean sixToFive;
  private boolean european;
  private BlackjackConfigDroid config;
  private BlackjackGame game;
  private int trayBefore;

  @Before
  public void setUp() {
    config = new BlackjackConfigDroid() {
      @Override
      public String getStackedDeck() {
        return stacked;
      }

      @Override
      public boolean isBlackjack6to5() {
        return sixToFive;
      }

      @Override
      public boolean isEuropeanStyle() {
        return european;
      }
    };
    // Robolectric's application gives the config its Context.
    config.setContext(RuntimeEnvironment.getApplication());
  }

  /** Deals the cards, runs the moves and answers the tray's change in cents. */
  private int play(final String cards, final String moves) {
    stacked = cards;
    // A new game for every play, so each one rereads the stacked field.
    game = new BlackjackGame(config);
    // Taken before "l" so the result is the net gain: a lost 500 bet reads -500 and a win reads
    // +500.
    trayBefore = game.getBankroll().getChipsInTray();
    game.exec("l");
    for (char m : moves.toCharArray()) {
      game.exec(String.valueOf(m));
    }
    return game.getBankroll().getChipsInTray() - trayBefore;
  }

  private Hand first() {
    // First hand of the first seat.
    return game.getCycle().getPlayers().get(0).getAllHands().get(0);
  }

  @Test
  public void payoutsSettleIntoTheBankroll() {
    // Player T and T make 20 against the dealer's 9 and 8, which make 17; standing wins even
    // money, 500.
    assertEquals(500, play("T 9 T 8", "s"));
    assertEquals("Won", first().getMessage());
    // Player 16 hits the T and busts at 26.
    assertEquals(-500, play("T 9 6 8 T", "h"));
    assertEquals("Busted", first().getMessage());
    // 17 against 17 pushes, while the next round's 17 loses to 18.
    assertEquals(0, play("T T 7 7", "s"));
    assertEquals("Push", first().getMessage());
    assertEquals(-500, play("T T 7 8", "s"));
    assertEquals("Lost", first().getMessage());
    // Naturals and a dealer blackjack settle at once.
    assertEquals(750, play("A 9 K 8", ""));
    assertEquals("Blackjack!", first().getMessage());
    assertNull(game.getCycle().getActivePlayerHand());
    // The dealer's hole ace with up K makes blackjack: the player's 19 loses at once and the hole
    // card is turned up.
    assertEquals(-500, play("T A 9 K", ""));
    assertTrue(game.getCycle().getDealer().cards.get(0).getCard().isShowing());
    assertNull(game.getCycle().getActivePlayerHand());
    // Two naturals push.
    assertEquals(0, play("A A T K", ""));
    sixToFive = true;
    // With 6:5 the same natural pays 600.
    assertEquals(600, play("A 9 K 8", ""));
  }

  @Test
  public void dealerHitsSoft17OnlyWhenTheRulesSay() {
    // Player 20 against the dealer's A 6, a soft 17: by default the dealer stands on two cards.
    play("T A T 6 T", "s");
    assertEquals(2, game.getCycle().getDealer().cards.size());
    config.setDealerHitSoft17(true);
    // With soft 17 hit the dealer draws the T; A 6 T counts as a hard 17.
    play("T A T 6 T", "s");
    assertEquals(3, game.getCycle().getDealer().cards.size());
    assertEquals(17, game.getCycle().getDealer().getValue());
  }

  @Test
  public void europeanStyleDealsNoHoleCardUntilThePlayersAreDone() {
    // With no hole card the cards go player, up card, player, and the dealer's second card comes
    // only after the player stands: T 8 makes 18 against 9 T, 19.
    european = true;
    stacked = "T 9 8 T";
    game = new BlackjackGame(config);
    game.exec("l");
    assertEquals(1, game.getCycle().getDealer().cards.size());
    assertTrue(game.getCycle().getDealer().cards.get(0).getCard().isShowing());
    game.exec("s");
    assertEquals(19, game.getCycle().getDealer().getValue());
    assertEquals("Lost", first().getMessage());
  }

  @Test
  public void doubleTakesOneCardForTwiceTheBet() {
    // Player 6 5 makes 11 against T 7; the double draws T for 21 and wins double the bet, 1000.
    assertEquals(1000, play("6 T 5 7 T", "d"));
    assertTrue(first().isDoubleDowned());
    assertEquals(1000, first().getChips());
    assertEquals(3, first().cards.size());
    // After a hit the hand holds three cards, so the double is refused and no card is added.
    play("2 T 3 7 2", "hd");
    assertEquals(config.getDoubleImpossibleMsg(), game.simpleMessage);
    assertEquals(3, first().cards.size());
    config.setDoubleAfterSplit(false);
    // Splitting gives the first 8 the 3; with doubling after split off, that 11 may not double.
    play("8 T 8 7 3 T", "pd");
    assertEquals(config.getDoubleImpossibleMsg(), game.simpleMessage);
  }

  @Test
  public void splitsMakeHandsSideBySideAndSplitAcesTakeOneCard() {
    // A split deals each hand its second card at once (8 3 and 8 T); the hit brings 6 for 17, a
    // push with the dealer's 17, and the 18 wins 500.
    assertEquals(500, play("8 T 8 7 3 T 6", "phss"));
    assertEquals(2, game.getCycle().getPlayers().get(0).getAllHands().size());
    assertEquals(17, first().getValue());
    assertEquals("Push", first().getMessage());
    assertEquals("Won", game.getCycle().getPlayers().get(0).getAllHands().get(1).getMessage());
    // Split aces get one card each, A 5 and A 9, and end at once: 16 loses and 20 wins, a net of
    // 0.
    assertEquals(0, play("A T A 7 5 9", "p"));
    assertTrue(first().isSplitAce());
    assertNull(game.getCycle().getActivePlayerHand());
    // An ace drawn to a split ace does not open a new split; the hand stays at two cards.
    play("A T A 7 A 9", "p");
    assertNull(game.getCycle().getActivePlayerHand());
    assertEquals(2, first().cards.size());
    config.setResplitAces(true);
    // With resplitting allowed the second p splits A A again, giving three finished hands.
    play("A T A 7 A 9 5 8", "pp");
    assertEquals(3, game.getCycle().getPlayers().get(0).getAllHands().size());
    assertNull(game.getCycle().getActivePlayerHand());
    // 8 and 9 are no pair.
    play("8 T 9 7", "p");
    assertEquals("Can only split matching cards.", game.simpleMessage);
  }

  @Test
  public void lateSurrenderReturnsHalfTheBet() {
    // Player 16 against 9: surrender is refused while the rules forbid it.
    play("T T 6 9", "u");
    assertFalse(first().isSurrendered());
    config.setLateSurrenderAllowed(true);
    // Late surrender loses half the 500 bet.
    assertEquals(-250, play("T T 6 9", "u"));
    assertEquals("Lost", first().getMessage());
    // After a hit, with three cards, surrender is refused.
    play("T T 2 9 2", "hu");
    assertFalse(first().isSurrendered());
  }

  @Test
  public void theRunningCountFollowsShownCardsAndAShuffleZeroesIt() {
    config.setShowCount(true);
    // Only shown cards count: player 5 and 4 and up T give Hi-Lo +1 +1 -1 = 1, and the hole 6 is
    // left out.
    play("5 6 4 T", "");
    assertEquals("Count Hi-Lo 1", game.getGameStatusVertical().get(2));
    config.getCountingSystems().setCountingSystem(
        config.getCountingSystems().findSelectionNbr("Hi-Opt-II"));
    // Choosing another system recounts the same shown cards at once: Hi-Opt-II's +2, +2 and -2
    // give 2.
    assertEquals("Count Hi-Opt-II 2", game.getGameStatusVertical().get(2));
    config.getCountingSystems().setDefault();
    game.exec("s");
    // "f" shuffles the shoe and the running count starts again at 0.
    game.exec("f");
    assertEquals(config.getShuffledMsg(), game.simpleMessage);
    assertEquals("Count Hi-Lo 0", game.getGameStatusVertical().get(2));
  }

  @Test
  public void theShoeIsReshuffledAtTheNextDealOnceThreeQuartersAreOut() {
    // One deck and no stacked cards, so the shoe is shuffled at random.
    config.setDecks(1);
    stacked = "";
    game = new BlackjackGame(config);
    int rounds = 0;
    do {
      // Stands every hand still in play, so that "l" can deal the next round.
      while (game.getCycle().getActivePlayerHand() != null) {
        game.exec("s");
      }
      game.exec("l");
      rounds++;
    } while (!config.getShuffledMsg().equals(game.simpleMessage));
    // At most 10 cards a round of one seat standing: 39 cards take at least four rounds.
    assertTrue(String.valueOf(rounds), rounds > 4 && rounds < 20);
  }
}
