/*
 * Adapts Android raw resources to PlatformResourceSupplier by forwarding every lookup to a single
 * DroidResourceReader. That reader maps two file names to raw resource ids, and setContext hands
 * the Android Context to the same reader.
 */
package com.lorbelor.droid.games.blackjacklibrary.rez;

import android.content.Context;

import com.lorbelor.droid.DroidResourceReader;
import com.lorbelor.droid.games.blackjacklibrary.R;
import com.lorbelor.game.PlatformResourceSupplier;

import java.util.List;

/**
 * Adapter class so common code can get resource data in 
 * Android.
 * 
 */
public class DroidResourceManager implements PlatformResourceSupplier {

  private DroidResourceReader drr;

  public void setContext(final Context context) {
    getDrr().setContext(context);
  }

  private DroidResourceReader getDrr() {
    // The reader is built lazily, so whichever call comes first creates the one shared reader.
    if (drr == null) {
      drr = new DroidResourceReader();
      drr.register("basic.txt", R.raw.basic);
      drr.register("cs.txt", R.raw.cs);
    }
    return drr;
  }

  @Override
  public List<String> getResourceLines(final String rezFileName) {
    return getDrr().getResourceLines(rezFileName);
  }

  @Override
  public String getResourceText(final String rezFileName) {
    return getDrr().getResourceText(rezFileName);
  }

}
