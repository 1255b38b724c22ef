/*
 * Checks that HallOfFame keeps ten scores, highest first, and that reportScore answers the
 * zero-based place a score took, or -1 when it is refused.
 */
package com.lorbelor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HallOfFameTest {

  @Test
  public void keepsTheTenBestScoresInOrder() {
    HallOfFame hof = new HallOfFame();
    assertEquals(0, hof.reportScore("a", 5));
    assertEquals(0, hof.reportScore("b", 9));
    assertEquals(1, hof.reportScore("c", 7));
    // A score of 0 is refused even while places are free.
    assertEquals(-1, hof.reportScore("d", 0));
    for (int i = 0; i < 7; i++) {
      // Equal scores queue behind earlier ones: after 9, 7 and 5, e0 takes place 3, e1 place 4,
      // and so on up to e6 at place 9.
      assertEquals(3 + i, hof.reportScore("e" + i, 4));
    }
    // All ten places are taken; the smallest kept score is 4.
    assertEquals(-1, hof.reportScore("f", 4));
    // 6 goes in after 9 and 7, pushing one 4 off the end.
    assertEquals(2, hof.reportScore("g", 6));
    assertEquals(-1, hof.reportScore("h", 4));
  }
}
