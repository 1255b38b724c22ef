package com.lorbelor.droid.games.blackjacklibrary;

import android.app.Activity;

/**
 * Subclasses decide how an ad appears; AdClass opens a banner screen.
 */
public abstract class AbstractAdClass {
    /**
     * Show ads.
     * @param activity The calling activity.
     */
    protected abstract void showAd(final Activity activity);
}
