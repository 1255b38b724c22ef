/*
 * Builds a map from chart to line key to StrategyLine out of the config's strategy data and
 * answers which action basic strategy takes for a hand. The constructor walks the lines once: a
 * header line switches the current chart, and each later line is stored under its key in that
 * chart. getRecommendedAction picks the chart and key from the hand and lets the line decide from
 * the full Situation.
 */
package com.lorbelor.game.blackjack;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The basic strategy charts. In the strategy data, a line whose key is HARD, SOFT or SPLIT is the
 * header of that chart, and the lines after it are its lines.
 */
public class Strategy {

  /**
   * Strategy charts; NONE is no chart.
   */
  public enum StratCat { NONE, HARD, SOFT, SPLIT }

  private final Map<StratCat, Map<String, StrategyLine>> lines = new EnumMap<>(StratCat.class);
  private final Map<StratCat, String> headers = new EnumMap<>(StratCat.class);

  public Strategy(final BlackjackConfig config) {
    List<String> data = config.getStrategyData();
    StratCat cat = StratCat.NONE;
    for (int i = 0; i < data.size(); i++) {
      StrategyLine sl = new StrategyLine(i, data.get(i), config);
      StratCat header = null;
      // NONE is a name too, so a line keyed NONE also starts a chart.
      for (StratCat c : StratCat.values()) {
        if (c.name().equals(sl.getKey())) {
          header = c;
        }
      }
      if (header != null) {
        cat = header;
        headers.put(cat, sl.getSource());
        lines.put(cat, new HashMap<String, StrategyLine>());
      } else if (lines.containsKey(cat)) {
        lines.get(cat).put(sl.getKey(), sl);
      }
    }
  }

  /**
   * @return Chart -> key -> line.
   */
  public Map<StratCat, Map<String, StrategyLine>> getStrategyLines() {
    return lines;
  }

  /**
   * @return The column header of a chart.
   */
  public String getHeaderFor(final StratCat cat) {
    return headers.get(cat);
  }

  /**
   * The SPLIT line for a two-card pair, else the SOFT line for a soft hand, else the HARD line
   * for the total.
   */
  public RecommendedAction getRecommendedAction(final Situation situation) {
    Hand h = situation.getHand();
    StrategyLine line;
    // Faces are compared, not values, so a jack and a queen are no pair and go to HARD 20; an 8,8
    // gives key 88.
    if (h.isInitialDeal()
        && h.cards.get(0).getCard().getFace() == h.cards.get(1).getCard().getFace()) {
      String k = code(h.cards.get(0).getHardValue());
      line = lines.get(StratCat.SPLIT).get(k + k);
    } else if (h.isSoft()) {
      // The soft value minus the ace's 11 gives the other card, e.g. soft 18 gives A7.
      line = lines.get(StratCat.SOFT).get("A" + code(h.getValue() - 11));
    } else {
      line = lines.get(StratCat.HARD).get(String.valueOf(h.getValue()));
    }
    // If the chart or key is missing, line is null and this throws NullPointerException.
    return line.getAction(situation);
  }

  /**
   * @return A for 1, T for 10, else the digit.
   */
  private static String code(final int value) {
    return value == 1 ? "A" : value == 10 ? "T" : String.valueOf(value);
  }
}
