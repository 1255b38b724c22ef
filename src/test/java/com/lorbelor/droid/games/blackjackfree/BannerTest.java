/*
 * Shuffles thirteen times at the felt and expects the first deal to open nothing and the second to
 * open the banner, whose ad request lists the emulator and the myphone string as test devices.
 * Continue must return to the felt with clear-top and single-top set, and the deal after that
 * opens nothing again.
 */
package com.lorbelor.droid.games.blackjackfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorbelor.droid.games.blackjacklibrary.AppTest;
import com.lorbelor.droid.games.blackjacklibrary.FeltActivity;

import java.util.Arrays;

import org.junit.Test;

public class BannerTest extends AppTest {

  /**
   * Stands any hand still active, so that the Deal click starts a new round.
   */
  private void deal() {
    stand();
    click(com.lorbelor.droid.games.blackjacklibrary.R.id.feltbtndeal);
  }

  @Test
  public void dealAfterMoreThan13RefreshesOpensBannerWhoseContinueOpensFelt() {
    FeltActivity f = felt();
    for (int i = 0; i < 13; i++) {
      click(com.lorbelor.droid.games.blackjacklibrary.R.id.feltbtnshuffle);
    }
    deal();
    // Only the second deal after the shuffles starts another screen.
    assertNull(shadowOf(f).getNextStartedActivity());
    deal();
    BannerActivity b = follow(shadowOf(f).getNextStartedActivity(), BannerActivity.class);
    AdRequest req = ((AdView) b.findViewById(R.id.adView)).getLastRequest();
    assertEquals(Arrays.asList(AdRequest.DEVICE_ID_EMULATOR, b.getString(R.string.myphone)),
        req.getTestDevices());
    click(R.id.continueButtonOnBanner);
    Intent back = shadowOf(b).getNextStartedActivity();
    // Continue goes back to the felt below: no banner or second felt stays on the back stack.
    int both = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
    assertEquals(both, back.getFlags() & both);
    f = follow(back, FeltActivity.class);
    deal();
    assertNull(shadowOf(f).getNextStartedActivity());
  }
}
