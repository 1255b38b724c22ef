package com.lorbelor.game;

public class HallOfFame {

  public int reportScore(String name, long score) {
    if (score > getSmallestScore()) {
      
    }
    return -1;
  }
  
  private long getSmallestScore() {
    return 0;
  }
}
