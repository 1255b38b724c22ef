/*
 * An empty interface that declares no methods in the game package.
 */
package com.lorbelor.game;

public interface HofPersister {
}
