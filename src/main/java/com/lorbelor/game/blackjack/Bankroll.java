package com.lorbelor.game.blackjack;

import java.io.StringWriter;

/**
 * Stake configuration and methods to keep track of 
 * current amounts.
 * 
 *
 */
public final class Bankroll {

  private Long bankroll;
  private Integer chips;
  
  /**
   * The getters call check(), so printing a bankroll with no chips triggers a reload and bumps the
   * reload count.
   */
  @Override
  public String toString() {
    StringWriter sw = new StringWriter();
    sw.append("Total Chips: ");
    sw.append("" + getTotalChips());
    sw.append(" Tray : ");
    sw.append("" + getChipsInTray());
    sw.append(" cashBalance: ");
    sw.append("" + getCashBalance());
    sw.append(" total: " + getTotalStakeCashBalancePlusChips());
    return sw.toString();
  }

  public Bankroll(ReloadAmountConfiguration reloadSupplier) {
    rs = reloadSupplier;
  }

  /**
   * Number of times the player has had to take additional stake.
   */
  private long reloads = 0;

  /**
   * Must not be null, because getReloadAmount dereferences it on every reload.
   */
  private final ReloadAmountConfiguration rs;

  /**
   * Number of reloads is the number of times the player has had to load chips back onto the table.
   * @return Number of reloads.
   */
  public long getReloadCount() {
    return reloads;
  }

  /**
   * Set reload count.
   * @param value New value.
   */
  public void setReloadCount(long value) {
    reloads = value;
  }

  private int getReloadAmount() {
    return (rs.getReloadAmountInWholeDollars() * 100);
  }

  /**
   * Setting chips to 0 makes the next read perform a reload, which moves chips from this stake.
   */
  public void loadStake(long value) {
    chips = 0;
    bankroll = value;
  }

  public interface ReloadAmountConfiguration {
    int getReloadAmountInWholeDollars();
  }

  public synchronized void reset() {
    chips = 0;
    bankroll = 0L;
    setReloadCount(0L);
  }

  public synchronized long getBalance() {
    check();
    // A reload only moves value from bankroll to chips, so the balance is unchanged. Bankroll 0
    // with a 100-dollar reload gives chips 10000, bankroll -10000 and balance 0.
    return bankroll + getChips();
  }

  public synchronized int getChips() {
    check();
    return chips;
  }

  private synchronized void check() {
    if (bankroll == null) {
      bankroll = 0L;
    }
    if (chips == null) {
      chips = 0;
    }
    // Amounts are in pennies. The bankroll may go negative, and each reload is counted.
    if (chips < 1) {
      reloads++;
      int rldAmt = getReloadAmount();
      if (rldAmt < 1) {
        rldAmt = ConfigDft.DEFAULT_INITIAL_STAKE_IWD * 100;
      }
      chips = chips + rldAmt;
      bankroll = bankroll - rldAmt;
    }
  }

  public synchronized void init() {
    check();
    getBalance();
  }

  /**
   * Checks again afterwards so running out of chips reloads at once. addChips and bet do not, so
   * the reload waits for the next read.
   */
  public synchronized void removeChips(int amount) {
    init();
    chips = chips - amount;
    check();
  }

  public synchronized void addChips(int amount) {
    init();
    chips = chips + amount;
  }

  /**
   * These aliases all read the same two fields, so the cash balance and total stake both report
   * chips plus bankroll.
   */
  public long getTotalChips() {
    return getChips();
  }

  public long getTotalStakeCashBalancePlusChips() {
    return getBalance();
  }

  public void addChipsInTray(int amount) {
    addChips(amount);
  }

  public void bet(int amount) {
    addChips(-amount);
  }

  public long getCashBalance() {
    return getBalance();
  }

  public Integer getChipsInTray() {
    return getChips();
  }
}
