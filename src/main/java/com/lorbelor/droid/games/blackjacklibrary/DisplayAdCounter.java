package com.lorbelor.droid.games.blackjacklibrary;

import android.app.Activity;

/**
 *
 * Simple class to monitor the number of times a hand is dealt, and display an
 * ad once enough hands have been dealt.
 */
public class DisplayAdCounter {

	private AbstractAdClass adClass;
	
    private Boolean isFreeVersion;
    /**
     * Looks for the free edition's ad class once and caches the result. If that class cannot be
     * loaded or created, the app counts as licensed and never shows ads.
     */
    private boolean isLicensed() {
    	if (isFreeVersion == null) {
    		try {
	    		Class<?> c
	    			= Class.forName("com.lorbelor.droid.games.blackjackfree.AdClass");
				adClass = (AbstractAdClass) c.newInstance();
	    		if (adClass != null) {
	        		isFreeVersion = true;
	        	} else {
	        		isFreeVersion = false;
	        		return true;
	        	}
    		} catch (Exception e) {
    			isFreeVersion = false;
    		}
    	}
    	return !isFreeVersion;
    }
    
    protected void updateAdFreeHandCount() {
        count++;
    }
    
    /**
     * An ad is due once more than 13 hands, that is 14 or more, have been dealt since the last ad.
     */
    protected boolean isAdToDisplay() {
    	if (isLicensed()) {
    		return false;
    	}
        return count > 13;
    }
    
    /**
     *
     * Display an ad, if one is due.
     *
     * @return always false.
     */
    protected boolean isAdDisplayed(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (isAdToDisplay()) {
        	displayAd(activity);
        }
        return false;
    }
    
    /**
     *
     * Display ad unless this is the licensed version of the product.
     */
    private void displayAd(Activity activity) {
    	if (adClass != null) {
    		adClass.showAd(activity);
    		// The count restarts only when an ad was actually shown.
    		count = 0;
    	}
    }

    /**
     * Static, so every instance shares one hand count.
     */
    private static int count = 0;

    public DisplayAdCounter() {
    }
}
