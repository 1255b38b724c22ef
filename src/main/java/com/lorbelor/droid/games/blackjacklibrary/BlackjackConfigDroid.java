/*
 * Supplies blackjack rule and display settings for the Android app. Each setting is a nullable
 * wrapper in which null means "not set": its getter fills it from a default config built on a
 * DroidResourceManager and keeps that value. Setters store overrides. Message getters use string
 * resources when a Context is present and fixed text otherwise. setContext should run before any
 * getter, because the default config is built only once, with whatever context exists at that
 * moment.
 */
package com.lorbelor.droid.games.blackjacklibrary;

import android.content.Context;

import com.lorbelor.droid.games.blackjacklibrary.rez.DroidResourceManager;
import com.lorbelor.game.blackjack.BlackjackConfig;
import com.lorbelor.game.blackjack.ConfigDft;
import com.lorbelor.game.blackjack.CountingSystems;
import com.lorbelor.game.blackjack.ScreenSizer;

import java.util.List;

public class BlackjackConfigDroid implements BlackjackConfig {
	/**
	 * May be null; the message getters then fall back to fixed text.
	 */
	private Context context;
	/**
	 * Each of these wrappers stays null until it is set or first read.
	 */
	private Integer seats;
	private Integer decks;
	private Boolean doubleAfterSplit;
	private Boolean dealerHitSoft17;
	private Boolean lateSurrenderAllowed;
	private Boolean isEuropeanStyle;
	private Boolean isFastDeal;
	private Boolean isBasicStrategyVariationsOnly;
	private Boolean isShowCount;
	private Integer minimumBetIWD;
	private Integer betIncrIWD;
    private Integer reloadAmountIWD;
	private Boolean resplitAces;
	/**
	 * Default config, built once by getDftConfig and reused.
	 */
	private BlackjackConfig bc;
	private DisplayAdCounter dac;
	/**
	 * {@inheritDoc}
	 */
	public int getSeats() {
		if (seats == null) {
			// The default is copied once and kept, so a later change in the default config no
			// longer reaches this setting.
			seats = getDftConfig().getSeats();
		}
		return seats;
	}
	/**
	 * @param val Number of seats.
	 */
	public void setSeats(final int val) {
		// A primitive setter cannot clear the setting back to null, so the default never returns
		// after an override.
		seats = val;
	}
	/**
	 * {@inheritDoc}
	 */
	public int getDecks() {
		if (decks == null) {
			decks = getDftConfig().getDecks();
		}
		return decks;
	}
	/**
	 * @param val Number of decks.
	 */
	public void setDecks(final int val) {
		decks = val;
	}
	/**
	 * {@inheritDoc}
	 */
	public boolean isDoubleAfterSplitAllowed() {
		if (doubleAfterSplit == null) {
			doubleAfterSplit = getDftConfig().isDoubleAfterSplitAllowed();
		}
		return doubleAfterSplit;
	}
	/**
	 * @param value Double after split allowed?
	 */
	public void setDoubleAfterSplit(final Boolean value) {
		// Passing null here makes the next getter reload the default.
		this.doubleAfterSplit = value;
	}
	/**
	 * {@inheritDoc}
	 */
	public boolean isDealerHitSoft17() {
		if (dealerHitSoft17 == null) {
			dealerHitSoft17 = getDftConfig().isDealerHitSoft17();
		}
		return dealerHitSoft17;
	}
	/**
	 * @param value Dealer hits soft 17?
	 */
	public void setDealerHitSoft17(final Boolean value) {
		this.dealerHitSoft17 = value;
	}
	@Override
	public boolean isBlackjack6to5() {
		// Always false; this setting has no field, setter or default lookup.
		return false;
	}
	@Override
	public boolean isLateSurrenderAllowed() {
		if (lateSurrenderAllowed == null) {
			lateSurrenderAllowed = getDftConfig().isLateSurrenderAllowed();
		}
		return lateSurrenderAllowed;
	}
	public void setLateSurrenderAllowed(Boolean val) {
		this.lateSurrenderAllowed = val;
	}
    public boolean isEuropeanStyle() {
    	if (isEuropeanStyle == null) {
    		isEuropeanStyle = getDftConfig().isEuropeanStyle();
    	}
        return isEuropeanStyle;
    }
    public void setIsEuropeanStyle(final Boolean val) {
    	this.isEuropeanStyle = val;
    }
    public boolean isFastDeal() {
    	if (isFastDeal == null) {
    		isFastDeal = getDftConfig().isFastDeal();
    	}
    	// Fast deal is reported off while the ad counter says an ad is due, but the stored choice
    	// is kept. For example, stored true and an ad due gives false; once no ad is due it gives
    	// true again.
    	return getDac().isAdToDisplay() ? false : isFastDeal;
    }
    public void setFastDeal(final Boolean val) {
    	this.isFastDeal = val;
    }
    
    public boolean isBasicStrategyVariationsOnly() {
    	if (isBasicStrategyVariationsOnly == null) {
    		isBasicStrategyVariationsOnly = getDftConfig().isBasicStrategyVariationsOnly();
    	}
        return isBasicStrategyVariationsOnly;
    }
    public void setIsBasicStrategyVariationsOnly(final Boolean val) {
    	this.isBasicStrategyVariationsOnly = val;
    }
	@Override
	public boolean isShowCount() {
		if (isShowCount == null) {
			isShowCount = getDftConfig().isShowCount();
		}
		return isShowCount;
	}
    public void setShowCount(final Boolean val) {
    	this.isShowCount = val;
    }
    public void toggleShowCount() {
    	// isShowCount is read first, so an unset value is loaded from the default before it is
    	// inverted. For example, a default of true is stored as false.
    	this.isShowCount = !isShowCount();
    }
	/**
	 * {@inheritDoc}
	 */
	public List<String> getStrategyData() {
		// Strategy data and counting systems always come from the default config and cannot be
		// overridden here.
		return getDftConfig().getStrategyData();
	}
	/**
	 * {@inheritDoc}
	 */
	public int getLargeBetInWholeDollars() {
		// The large bet follows the minimum bet, including any override of the minimum.
		return getMinimumBetInWholeDollars();
	}
	/**
	 * {@inheritDoc}
	 */
	public int getTargetStakeInWholeDollars() {
		// Always 0, with no default lookup.
		return 0;
	}
	/**
	 * {@inheritDoc}
	 */
	public int getMinimumBetInWholeDollars() {
		if (minimumBetIWD == null) {
			minimumBetIWD = getDftConfig().getMinimumBetInWholeDollars();
		}
		return minimumBetIWD;
	}
	/**
	 * @param val Whole dollar value of minimum bet.
	 */
	public void setMinBetAmountInWholeDollars(final int val) {
		this.minimumBetIWD = val;
	}
	/**
	 * {@inheritDoc}
	 */
	public int getBetIncrementInWholeDollars() {
		if (betIncrIWD == null) {
			betIncrIWD = getDftConfig().getBetIncrementInWholeDollars();
		}
		return betIncrIWD;
	}
	/**
	 * @param val Whole dollar value of bet increment.
	 */
	public void setBetIncrementInWholeDolars(final int val) {
		this.betIncrIWD = val;
	}
    /**
     * {@inheritDoc}
     */
    public int getReloadAmountInWholeDollars() {
        if (reloadAmountIWD == null) {
            reloadAmountIWD = getDftConfig().getReloadAmountInWholeDollars();
        }
        return reloadAmountIWD;
    }
    /**
     * @param val Whole dollar amount for reloads.
     */
    public void setReloadAmountInWholeDollars(final int val) {
        this.reloadAmountIWD = val;
    }
	public boolean isResplitAcesAllowed() {
		if (resplitAces == null) {
			resplitAces = getDftConfig().isResplitAcesAllowed();
		}
		return resplitAces;
	}
	/**
	 * @param value Resplit aces allowed?
	 */
	public void setResplitAces(final Boolean value) {
		this.resplitAces = value;
	}
	/**
	 * {@inheritDoc}
	 */
	public CountingSystems getCountingSystems() {
		return getDftConfig().getCountingSystems();
	}
	@Override
	public boolean isCountVeryPositive() {
		// This and the next two values are fixed: count flags false and the stacked deck empty.
		return false;
	}
	@Override
	public boolean isCountVeryNegative() {
		return false;
	}
	@Override
	public String getStackedDeck() {
		return "";
	}
	public String getWonMsg() {
		if (context == null) {
			// Without a context, each message getter returns fixed text starting with '>' instead
			// of the string resource.
			return ">Won";
		}
		return context.getString(R.string.msgwon);
	}
	public String getLostMsg() {
		if (context == null) {
			return ">Lost";
		}
		return this.context.getString(R.string.msglost);
	}
	public String getPushMsg() {
		if (context == null) {
			return ">Push.";
		}
		return this.context.getString(R.string.msgpush);
	}
	public String getBlackjackMsg() {
		if (context == null) {
			return ">Blackjack.";
		}
		return this.context.getString(R.string.msgblackjack);
	}
	public String getBustedMsg() {
		if (context == null) {
			return ">Busted";
		}
		return this.context.getString(R.string.msgbusted);
	}
	public String getHandNotActiveMsg() {
		if (context == null) {
			return ">Hand is not active";
		}
		return this.context.getString(R.string.msghandnotactive);
	}
	public String getHandNotDealtMsg() {
		if (context == null) {
			return ">Hand has not been dealt yet";
		}
		return this.context.getString(R.string.msghandnotdealt);
	}
	public String getDoubleImpossibleMsg() {
		if (context == null) {
			return ">Double not possible here";
		}
		return this.context.getString(R.string.msgdblimp);
	}
	public String getHandActiveMsg() {
		if (context == null) {
			return ">Hand is still active";
		}
		return this.context.getString(R.string.msghandactive);
	}
	public String getShuffledMsg() {
		if (context == null) {
			return ">Shuffled";
		}
		return context.getString(R.string.msgshuffled);
	}
	public String getPleaseSelectMsg() {
		if (context == null) {
			return ">Please select";
		}
		return this.context.getString(R.string.msgplsslt);
	}
	public String getDealMsg() {
		if (context == null) {
			return ">Deal";
		}
		return this.context.getString(R.string.deal);
	}
	public String getResetMsg() {
		if (context == null) {
			return ">Reset";
		}
		return this.context.getString(R.string.cmd_reset);
	}
	@Override
	public ScreenSizer getScreenSizer() {
		ScreenSizer rtn;
		// Index 0 gives SMALL and 1 gives MEDIUM; 2 and every other value, negatives included,
		// give LARGE.
		switch (Glue.getInstance().getFontSizeIndex()) {
		case 0:
			rtn = ScreenSizer.SMALL;
			break;
		case 1:
			rtn = ScreenSizer.MEDIUM;
			break;
		case 2:
			rtn = ScreenSizer.LARGE;
			break;
		default:
			rtn = ScreenSizer.LARGE;
			break;
		}
		return rtn;
	}
	public DisplayAdCounter getDac() {
		// Created on first use and then shared by every later caller.
		if (dac == null) {
			dac = new DisplayAdCounter();
		}
		return dac;
	}
	public BlackjackConfig getDftConfig() {
		// Built only once, so a context set after this point never reaches the
		// DroidResourceManager. A call before setContext hands it a null context.
		if (bc == null) {
			DroidResourceManager drr = new DroidResourceManager();
			drr.setContext(context);
			bc = new ConfigDft(drr);
		}
		return bc;
	}
	public void setContext(final Context droidContext)  {
		this.context = droidContext;
		// Builds the default config at once, so it captures this context.
		getDftConfig();
	}
}
