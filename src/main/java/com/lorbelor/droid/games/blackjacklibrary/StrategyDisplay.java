/*
 * Tracks whether the basic strategy overlay is showing, and whether that is a table or the legend,
 * and paints it on a black screen in place of the table. Each setter changes the state and calls
 * Glue.refresh, so FeltView's next draw chooses between the overlay and the table. Rows are drawn
 * one per line through a new StringLineWriterDroid on every call.
 */
package com.lorbelor.droid.games.blackjacklibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import com.lorbelor.droid.games.blackjacklibrary.painter.ImageMultSingleton;
import com.lorbelor.game.blackjack.Strategy.StratCat;
import com.lorbelor.game.blackjack.StrategyLine;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class StrategyDisplay {

  private boolean showingLegend = false;
  private StratCat showingStrategy;

  public StrategyDisplay() {
  }

  public void drawStrategy(final Canvas c, final Context context) {
    // The writer's position comes from the font size: the left edge is fontSize, the first
    // baseline is 2.5 times fontSize, and rows are spaced by the vertical text separator.
    int fontSize = ImageMultSingleton.getFontSize();
    StringLineWriterDroid slwd = new StringLineWriterDroid(fontSize,
        fontSize, fontSize, ImageMultSingleton.getVerticalTextSeparator());

    c.drawColor(Color.BLACK);

    // The legend takes priority over any selected table, because setShowingLegend leaves
    // showingStrategy as it was.
    if (showingLegend) {
      // These five pieces build up the first row, and the draw call that follows paints them as
      // one line.
      slwd.append("T=10");
      slwd.append(" H=" + context.getString(R.string.cmd_hit));
      slwd.append(" S=" + context.getString(R.string.cmd_stand));
      slwd.append(" P=" + context.getString(R.string.cmd_split));
      slwd.append(" D=" + context.getString(R.string.cmd_double));
      slwd.draw(c, DroidColorStorage.TEXT.getPaint(fontSize)[2]);
      slwd.append("R=" + context.getString(R.string.surrender));
      slwd.draw(c, DroidColorStorage.TEXT.getPaint(fontSize)[2]);
      slwd.append("Dh " + context.getString(R.string.dblhitmsg));
      slwd.draw(c, DroidColorStorage.TEXT.getPaint(fontSize)[2]);
      slwd.append("Ds " + context.getString(R.string.dblstandmsg));
      slwd.draw(c, DroidColorStorage.TEXT.getPaint(fontSize)[2]);
      slwd.append("H@ " + context.getString(R.string.split) + " " + context.getString(R.string.insteadsngle));
      slwd.draw(c, DroidColorStorage.TEXT.getPaint(fontSize)[2]);
      slwd.append("Hd " + context.getString(R.string.cmd_double) + " if "
          + context.getString(R.string.dealer_hits_soft_17) + " or < 3 decks");
      slwd.draw(c, DroidColorStorage.TEXT.getPaint(fontSize)[2]);
      slwd.append("H* Dh " + context.getString(R.string.insteadsngle));
      slwd.draw(c, DroidColorStorage.TEXT.getPaint(fontSize)[2]);
      slwd.append("Hx Ds " + context.getString(R.string.insteadsngle));
      slwd.draw(c, DroidColorStorage.TEXT.getPaint(fontSize)[2]);
      slwd.append("HT " + context.getString(R.string.composition00));
      slwd.draw(c, DroidColorStorage.TEXT.getPaint(fontSize)[2]);
      slwd.append("R* " + context.getString(R.string.surrender) + "/" + context.getString(R.string.composition01));
      slwd.draw(c, DroidColorStorage.TEXT.getPaint(fontSize)[2]);
    } else {
     // When no table exists for the current category, only the black background is painted.
     Map<String, StrategyLine> sls = Glue.getInstance().game.getCycle()
          .getStrategy().getStrategyLines().get(getShowingStrategy());
      if (sls != null) {
        // Copying the values into a TreeSet orders the rows by StrategyLine's natural ordering
        // instead of map order; rows that compare equal appear only once.
        Set<StrategyLine> sset = 
          Collections.synchronizedSortedSet(new TreeSet<StrategyLine>());
        for(Map.Entry<String, StrategyLine> e : sls.entrySet()) {
          sset.add(e.getValue());
        }
        slwd.append(Glue.getInstance().game
            .getCycle().getStrategy().getHeaderFor(getShowingStrategy()));
        slwd.draw(c, DroidColorStorage.TEXT.getPaint(fontSize)[2]);
        for (StrategyLine l : sset) {
          String s = l.getSource();
          if (!suppress(getShowingStrategy(), s)) {
            slwd.append(s);
            slwd.draw(c, DroidColorStorage.TEXT.getPaint(fontSize)[2]);
          }
        }
      }
    }
  }

  private boolean suppress(final StratCat cat, final String s) {
    // Rows of the hard table that contain " 7  H" are left out of the display.
    return StratCat.HARD.equals(cat) && s.indexOf(" 7  H") > -1;
  }

  private StratCat getShowingStrategy() {
    if (showingStrategy == null) {
      showingStrategy = StratCat.NONE;
    }
    return showingStrategy;
  }

  public void setShowingStrategy(final StratCat name) {
    showingStrategy = name;
    // Choosing a table, or NONE to close, also turns the legend off, so closing from the legend
    // hides the whole overlay.
    showingLegend = false;
    Glue.getInstance().refresh();
  }

  public void setShowingLegend() {
    showingLegend = true;
    Glue.getInstance().refresh();
  }

  public boolean isShowingStrategy() {
    // The key and touch handlers use this to decide whether a press should just close the overlay.
    return showingLegend || StratCat.NONE != getShowingStrategy();
  }

}
