package com.lorbelor.droid.games.blackjacklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLoadsSettingsMakesGameAndPlayOpensFelt() {
        ConfigDroidActivity a = Robolectric.buildActivity(ConfigDroidActivity.class).setup().get();
        assertNotNull(Glue.getInstance().m);
        a.findViewById(R.id.buttonplay).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FeltActivity.class.getName(), next.getComponent().getClassName());
        FeltActivity felt = Robolectric.buildActivity(FeltActivity.class, next).setup().get();
        felt.onWindowFocusChanged(true);
        felt.findViewById(R.id.feltbtndeal).performClick();
        assertEquals(false, Glue.getInstance().m.isReset());
    }
}
