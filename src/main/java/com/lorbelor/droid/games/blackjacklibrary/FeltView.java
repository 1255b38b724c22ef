/*
 * Paints the blackjack table, or the strategy overlay in its place, and closes that overlay on
 * touch. In edit mode only the felt color is painted and the view never registers with Glue.
 */
package com.lorbelor.droid.games.blackjacklibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorbelor.droid.games.blackjacklibrary.painter.GamePainter;
import com.lorbelor.game.blackjack.Strategy.StratCat;

/**
 * View which displays the blackjack table.
 */
public class FeltView
  extends View 
  implements View.OnTouchListener {

  private final GamePainter gp;

  public FeltView(final Context context, final AttributeSet as) {
    super(context, as);
    gp = new GamePainter(getResources());
    Glue.context = context;
    setFocusable(true);
    if (!isInEditMode()) {
      // Registering lets each Glue action redraw this view through refresh.
      Glue.getInstance().setFeltView(this);
      setOnTouchListener(this);
    }
  }

  public void refresh() {
    gp.updateTable(getWidth(), getHeight());
    postInvalidate();
  }

  @Override
  public void onDraw(final Canvas c) {
    c.drawColor(DroidColorStorage.FELT.getValue().intValue());

    if (!isInEditMode()) {
      // With no game yet, only the felt color is painted and refresh requests another draw.
      if (Glue.getInstance().game == null) {
        refresh();
      } else if (Glue.getInstance().getStrategyDisplay().isShowingStrategy()) {
        Glue.getInstance().getStrategyDisplay().
          drawStrategy(c, getContext());
      } else {
        gp.draw(c, getWidth(), getHeight());
      }
    }
  }

  @Override
  public boolean onTouch(final View view, final MotionEvent event) {
    boolean retVal = false;
    // A touch is consumed only when it closes the overlay; returning false otherwise lets normal
    // touch handling proceed.
    if (Glue.getInstance().getStrategyDisplay().isShowingStrategy()) {
      Glue.getInstance().getStrategyDisplay().setShowingStrategy(StratCat.NONE);
      retVal = true;
    }
    return retVal;
  }
}
