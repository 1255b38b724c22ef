/*
 * Runs a training blackjack table driven by one-letter commands through exec, which deals rounds,
 * applies the player's moves, lets the dealer draw and settles each hand into the Bankroll. Each
 * move is first checked against Strategy, so mistakeMessage and the Goofy score judge the hand as
 * it was before the move; then the move is applied, and once no hand is left to play, finishRound
 * draws for the dealer and pays out. The current Cycle, the lazily built Shoe and the next bet are
 * the state shared across calls, and exec is synchronized so one command finishes before the next
 * starts.
 */
package com.lorbelor.game.blackjack;

import com.lorbelor.game.Currencyop;
import com.lorbelor.game.card.Card;
import com.lorbelor.game.card.Shoe;

import java.util.ArrayList;
import java.util.List;

/**
 * The blackjack table: it takes one-letter commands, deals, plays the dealer, settles the bets
 * into the bankroll and checks each move against basic strategy.
 */
public class BlackjackGame {

  /** What basic strategy says, when the last move went against it. */
  public String mistakeMessage;
  /** The answer to the last command. */
  public String simpleMessage;

  private final BlackjackConfig config;
  private final Bankroll bankroll;
  private final Goofy goofy = new Goofy();
  private final Strategy strategy;
  /**
   * Built on first use by getShoe and rebuilt whenever the configured deck count changes, which
   * starts a fresh shoe.
   */
  private Shoe shoe;
  private Cycle cycle;
  /**
   * Bet in cents; null means the table minimum, so a reset only has to clear it.
   */
  private Integer nextBet;
  /**
   * Starts true and goes false on the first deal; r sets it again, which picks the not-dealt
   * message over the not-active one when a move finds no hand.
   */
  private boolean reset = true;

  public BlackjackGame(final BlackjackConfig aConfig) {
    config = aConfig;
    bankroll = new Bankroll(config);
    strategy = new Strategy(config);
    // An empty Cycle lets getCycle and getActivePlayerHand work before the first deal: with no
    // players they return null.
    cycle = new Cycle(strategy);
  }

  public BlackjackConfig getConfig() {
    return config;
  }

  public Bankroll getBankroll() {
    return bankroll;
  }

  public Goofy getGoofy() {
    return goofy;
  }

  /**
   * @return The current round; an empty table before the first deal.
   */
  public Cycle getCycle() {
    return cycle;
  }

  /**
   * @return true while no round has been dealt since the game was made or reset.
   */
  public boolean isReset() {
    return reset;
  }

  /**
   * @return The next bet in cents, the table minimum until changed.
   */
  public Integer getNextBet() {
    if (nextBet == null) {
      // Whole dollars to cents, e.g. the default minimum of 5 gives 500.
      nextBet = config.getMinimumBetInWholeDollars() * 100;
    }
    return nextBet;
  }

  /**
   * Runs a command: l deal, h hit, s stand, d double, p split, u surrender, i and e raise and
   * lower the next bet, f shuffle, r reset. A message stays until the next command.
   */
  public synchronized void exec(final String cmd) {
    // Both messages are cleared first, so each reflects only this command.
    mistakeMessage = null;
    simpleMessage = null;
    // Read before the command runs; l, f and r are refused while any hand is still in play.
    Hand hand = cycle.getActivePlayerHand();
    int incr = config.getBetIncrementInWholeDollars() * 100;
    if ("i".equals(cmd)) {
      nextBet = getNextBet() + incr;
    } else if ("e".equals(cmd)) {
      // The bet is lowered only while it stays above one increment, e.g. with an increment of 500,
      // 1000 drops to 500 but 500 stays, so e never takes it to zero.
      if (getNextBet() > incr) {
        nextBet = getNextBet() - incr;
      }
    } else if ("l".equals(cmd) || "f".equals(cmd) || "r".equals(cmd)) {
      if (hand != null) {
        simpleMessage = config.getHandActiveMsg();
      } else if ("l".equals(cmd)) {
        deal();
      } else if ("f".equals(cmd)) {
        getShoe().shuffle();
        simpleMessage = config.getShuffledMsg();
      } else {
        // Reset restores the bankroll, returns the bet to the minimum and replaces the round with
        // an empty one.
        bankroll.reset();
        nextBet = null;
        cycle = new Cycle(strategy);
        reset = true;
        simpleMessage = config.getResetMsg();
      }
    } else if ("h".equals(cmd) || "s".equals(cmd) || "d".equals(cmd) || "p".equals(cmd)
        || "u".equals(cmd)) {
      if (hand == null) {
        simpleMessage = reset ? config.getHandNotDealtMsg() : config.getHandNotActiveMsg();
      } else {
        // The check runs before the move, so the strategy sees the hand the player chose on; after
        // play the hand may have more cards or be split.
        checkMove(cmd, hand);
        play(cmd, hand);
        // No hand left to play means the round is over: the dealer plays and the remaining hands
        // are settled.
        if (cycle.getActivePlayerHand() == null) {
          finishRound();
        }
      }
    }
  }

  private Shoe getShoe() {
    // Comparing the deck count lets a config change take effect on the next draw without
    // restarting the game.
    if (shoe == null || shoe.getDecks() != config.getDecks()) {
      shoe = new Shoe(config.getDecks(), config.getStackedDeck());
    }
    return shoe;
  }

  private BlackjackCard draw(final boolean show) {
    BlackjackCard c = new BlackjackCard(getShoe().deal());
    if (show) {
      c.show();
    }
    return c;
  }

  private void deal() {
    // A bet under the minimum is refused before anything is charged, leaving the previous round on
    // the table.
    if (getNextBet() < config.getMinimumBetInWholeDollars() * 100) {
      simpleMessage = config.getPleaseSelectMsg();
      return;
    }
    // Reshuffling happens only between rounds, once the shoe has passed its cut; getShoe has just
    // set the field, so shoe is not null here.
    if (getShoe().isPastCut()) {
      shoe.shuffle();
      simpleMessage = config.getShuffledMsg();
    }
    cycle = new Cycle(strategy);
    reset = false;
    // Each seat gets one hand with the next bet, and that bet leaves the bankroll now; settle
    // later pays back the stake plus any winnings.
    for (int i = 0; i < config.getSeats(); i++) {
      Player p = new Player();
      p.getAllHands().add(new Hand(getNextBet()));
      bankroll.bet(getNextBet());
      cycle.getPlayers().add(p);
    }
    // The dealer's hole card comes first, face down; European style deals no hole card.
    for (int round = 0; round < 2; round++) {
      for (Player p : cycle.getPlayers()) {
        p.getAllHands().get(0).deal(draw(true));
      }
      if (round == 0 || !config.isEuropeanStyle()) {
        // show is true for the dealer's second card, or for the only dealer card in European
        // style.
        cycle.getDealer().deal(draw(round == 1 || config.isEuropeanStyle()));
      }
    }
    cycle.dealt = true;
    // A dealer natural ends the round at once: finishRound turns the hole card and settle decides
    // each hand without any player moves.
    if (cycle.getDealer().isNatural21()) {
      finishRound();
      return;
    }
    for (Player p : cycle.getPlayers()) {
      Hand h = p.getAllHands().get(0);
      // A player natural stands at once. With a hole card the dealer is already known to hold no
      // natural, so the hand is paid now; in European style payment waits for finishRound, because
      // the dealer's second card is still to come.
      if (h.isNaturalNonSplit()) {
        h.stand();
        if (!config.isEuropeanStyle()) {
          settle(h);
        }
      }
    }
    // If every hand stood on a natural, no command will come to end the round, so it is finished
    // here.
    if (cycle.getActivePlayerHand() == null) {
      finishRound();
    }
  }

  /**
   * A move other than basic strategy's sets the mistake message and zeroes the score.
   */
  private void checkMove(final String cmd, final Hand hand) {
    Total dealer = cycle.getDealer();
    // When getUpCard returns null, the dealer's first card is used instead.
    BlackjackCard up = dealer.getUpCard() == null ? dealer.cards.get(0) : dealer.getUpCard();
    RecommendedAction ra = strategy.getRecommendedAction(new Situation(up, hand, config));
    // The action is compared as text with the command letter, so the strategy data must use the
    // same letters as exec.
    if (!ra.getAction().equals(cmd)) {
      mistakeMessage = "Basic strategy: " + ra.getAction() + " (" + ra.getOrigin() + ")";
      // A mistake zeroes the score at once and marks the hand, so pay will not count the hand when
      // it settles.
      goofy.setHandsSinceLastMistake(0);
      hand.mistake = true;
    }
  }

  private void play(final String cmd, final Hand hand) {
    if ("h".equals(cmd)) {
      hand.deal(draw(true));
      hand.isBusted();
    } else if ("s".equals(cmd)) {
      hand.stand();
    } else if ("d".equals(cmd)) {
      // Doubling needs the initial two cards, and after a split also the double-after-split rule;
      // the added bet equals the current chips, so 500 becomes 1000, then exactly one card is
      // drawn and the hand stands.
      if (hand.isInitialDeal() && (!hand.hasSplit || config.isDoubleAfterSplitAllowed())) {
        bankroll.bet(hand.getChips());
        hand.doubleDown();
        hand.deal(draw(true));
        hand.stand();
      } else {
        simpleMessage = config.getDoubleImpossibleMsg();
      }
    } else if ("p".equals(cmd)) {
      if (hand.isSplitable(config)) {
        split(hand);
      } else {
        simpleMessage = hand.getCantSplitMessageIfCantSplit(config);
      }
    } else if (config.isLateSurrenderAllowed() && hand.isInitialDeal()) {
      hand.surrender();
    }
  }

  /**
   * The second card starts a new hand beside the first, and each gets a card. Split aces stand
   * unless they can be split again.
   */
  private void split(final Hand hand) {
    // The new hand carries the same stake, charged to the bankroll as a second bet.
    Hand other = new Hand(hand.getChips());
    bankroll.bet(hand.getChips());
    other.deal(hand.remove(1));
    hand.hasSplit = true;
    other.hasSplit = true;
    hand.deal(draw(true));
    other.deal(draw(true));
    // The new hand goes right after the split one in its seat's list, so getActivePlayerHand plays
    // it next.
    for (Player p : cycle.getPlayers()) {
      int i = p.getAllHands().indexOf(hand);
      if (i > -1) {
        p.getAllHands().add(i + 1, other);
      }
    }
    // The moved card decides the split-aces rule for both hands; each stands at once unless
    // isSplitable allows another split.
    if (other.cards.get(0).isAce()) {
      for (Hand h : new Hand[] {hand, other}) {
        h.setSplitAce();
        if (!h.isSplitable(config)) {
          h.stand();
        }
      }
    }
  }

  /**
   * The dealer turns the hole card and draws to 17 while any hand waits for it, then every hand
   * is settled.
   */
  private void finishRound() {
    Total dealer = cycle.getDealer();
    boolean waiting = false;
    // All dealer cards are turned face up first, so the count and the display include the hole
    // card.
    for (BlackjackCard c : dealer.cards) {
      c.show();
    }
    for (Player p : cycle.getPlayers()) {
      for (Hand h : p.getAllHands()) {
        // The dealer draws only if some hand is still unsettled and not done; when every hand
        // busted, surrendered or was already paid, no card is drawn.
        waiting = waiting || (h.outcome == null && !h.isDone());
      }
    }
    // Hits below 17, and on a soft 17 only when the dealer-hits-soft-17 rule is on, e.g. A,6
    // stands under the defaults.
    while (waiting && (dealer.getValue() < 17
        || (config.isDealerHitSoft17() && dealer.getValue() == 17 && dealer.isSoft()))) {
      dealer.deal(draw(true));
    }
    for (Player p : cycle.getPlayers()) {
      for (Hand h : p.getAllHands()) {
        if (h.outcome == null) {
          settle(h);
        }
      }
    }
  }

  /**
   * Win 1:1, blackjack 3:2 (6:5), push returns the stake, surrender half of it.
   */
  private void settle(final Hand h) {
    // Amounts paid include the stake, since the bet left the bankroll when placed. With a 1000
    // stake: surrender 500, blackjack 2500 at 3:2 or 2200 at 6:5, win 2000, push 1000. Branch
    // order matters: a bust loses even against a dealer bust, and two naturals fall through to the
    // push branch.
    Total dealer = cycle.getDealer();
    int stake = h.getChips();
    if (h.isSurrendered()) {
      pay(h, stake / 2, config.getLostMsg());
    } else if (h.isBusted()) {
      pay(h, 0, config.getBustedMsg());
    } else if (h.isNaturalNonSplit() && !dealer.isNatural21()) {
      // Integer cents round the bonus down, e.g. a stake of 125 at 3:2 gives 187.
      int bonus = config.isBlackjack6to5() ? stake * 6 / 5 : stake * 3 / 2;
      pay(h, stake + bonus, config.getBlackjackMsg());
    } else if (dealer.isNatural21() && !h.isNaturalNonSplit()) {
      pay(h, 0, config.getLostMsg());
    } else if (dealer.isBusted() || h.getValue() > dealer.getValue()) {
      pay(h, stake * 2, config.getWonMsg());
    } else if (h.getValue() == dealer.getValue()) {
      pay(h, stake, config.getPushMsg());
    } else {
      pay(h, 0, config.getLostMsg());
    }
  }

  private void pay(final Hand h, final int amount, final String msg) {
    // Zero means a loss; the stake is already gone, so nothing is added.
    if (amount > 0) {
      bankroll.addChips(amount);
    }
    h.outcome = msg;
    // Standing keeps a settled hand out of play.
    h.stand();
    // Each settled hand without a mistake raises the score by one, split hands counting
    // separately.
    if (!h.mistake) {
      goofy.handWithoutMistake();
    }
  }

  /**
   * @return Next bet, chips in the tray and reloads.
   */
  public List<String> getStatusChipsVertical() {
    List<String> l = new ArrayList<>();
    l.add("Bet " + Currencyop.getDollarString(getNextBet()));
    l.add("Tray " + Currencyop.getDollarString(bankroll.getChipsInTray()));
    l.add("Reloads " + bankroll.getReloadCount());
    return l;
  }

  /**
   * @return Score, record and, when shown, the running count.
   */
  public List<String> getGameStatusVertical() {
    List<String> l = new ArrayList<>();
    l.add("Score " + goofy.getHandsSinceLastMistake());
    l.add("Record " + goofy.getHandsSinceLastMistakeRecord());
    if (config.isShowCount()) {
      CountingSystems.CountingSystem cs = config.getCountingSystems().getSelected();
      int count = 0;
      // A running count over the shoe's dealt cards that are face up, so the dealer's hole card
      // counts only after finishRound turns it.
      for (Card c : getShoe().getDealtCards()) {
        if (c.isShowing()) {
          count += cs.getTag(c);
        }
      }
      l.add("Count " + cs.getName() + " " + count);
    }
    return l;
  }
}
