/*
 * Shows a screen holding a Google Mobile Ads banner and a Continue button that returns to the felt
 * screen.
 */
package com.lorbelor.droid.games.blackjackfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorbelor.droid.games.blackjacklibrary.FeltActivity;

public class BannerActivity extends Activity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because both the button and the ad view below are looked
        // up in it.
        setContentView(R.layout.bannerlayout);
        Button btn = (Button) findViewById(R.id.continueButtonOnBanner);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Continue returns to the felt screen below: CLEAR_TOP closes this banner, and
                // SINGLE_TOP keeps that felt screen instead of stacking a new one.
                BannerActivity.this.startActivity(new Intent(BannerActivity.this, FeltActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
        // The emulator and the device whose ID is stored in the myphone string resource are
        // registered as test devices, so they are served test ads rather than live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(getString(R.string.myphone))
                .build();
        // Loading starts here, after the request is built; the banner fills in once the ad
        // arrives.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(adRequest);
    }
}
