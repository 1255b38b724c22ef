package com.lorbelor.game;

import java.util.ArrayList;
import java.util.List;

public class HallOfFame {

  /**
   * Number of places kept.
   */
  private static final int PLACES = 10;

  /**
   * Kept names and scores, best first.
   */
  private final List<String> names = new ArrayList<>();
  private final List<Long> scores = new ArrayList<>();

  /**
   * A score above the smallest kept one takes its place in order, and the last place drops out
   * when all are taken.
   * @return The place taken, 0 for the best, or -1.
   */
  public int reportScore(String name, long score) {
    if (score > getSmallestScore()) {
      int place = 0;
      while (place < scores.size() && scores.get(place) >= score) {
        place++;
      }
      scores.add(place, score);
      names.add(place, name);
      if (scores.size() > PLACES) {
        scores.remove(PLACES);
        names.remove(PLACES);
      }
      return place;
    }
    return -1;
  }
  
  /**
   * @return The smallest kept score, 0 while places are free.
   */
  private long getSmallestScore() {
    if (scores.size() < PLACES) {
      return 0;
    }
    return scores.get(scores.size() - 1);
  }
}
