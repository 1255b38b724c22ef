/*
 * Gives fixed blue and red fill paints, each built on first request and then reused, plus a reset
 * that returns every DroidColorStorage color to its default. These two paints do not follow any
 * stored color.
 */
package com.lorbelor.droid.games.blackjacklibrary;

import android.graphics.Paint;

public class DroidColors {

    public void reset() {
        for (DroidColorStorage dcs : DroidColorStorage.values()) {
            dcs.reset();
        }
    }

    private Paint bluePaint;

    @SuppressWarnings("deprecation")
	public Paint getBluePaint() {
        if (bluePaint == null) {
            bluePaint = new Paint();
            bluePaint.setColor(0xff0000ff);
            bluePaint.setStyle(Paint.Style.FILL);
        }
        return bluePaint;
    }

    private Paint redPaint;

    @SuppressWarnings("deprecation")
	public Paint getRedPaint() {
        if (redPaint == null) {
            redPaint = new Paint();
            redPaint.setColor(0xffff0000);
            redPaint.setStyle(Paint.Style.FILL);
        }
        return redPaint;
    }

}
