/*
 * Shows an ad by starting BannerActivity on top of the calling activity.
 */
package com.lorbelor.droid.games.blackjackfree;

import android.app.Activity;
import android.content.Intent;

import com.lorbelor.droid.games.blackjacklibrary.AbstractAdClass;

public class AdClass extends AbstractAdClass {
    @Override
    protected void showAd(final Activity activity) {
        Intent i = new Intent(activity, BannerActivity.class);
        activity.startActivity(i);
    }
}
