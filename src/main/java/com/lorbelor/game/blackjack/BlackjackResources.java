/*
 * Keeps a private PlatformResourceSupplier field and declares no methods.
 */
package com.lorbelor.game.blackjack;

import com.lorbelor.game.PlatformResourceSupplier;

public class BlackjackResources {

  private PlatformResourceSupplier prs;
  
}
