/*
 * Holds each configurable game color: its default, its current value, its preferences key and the
 * ID of its picker dialog. A value falls back to the default until it is set. update writes it to
 * preferences and setFromPreferences restores it. getPaint builds drawing paints from the current
 * value, and doSelectColor shows a picker whose OK button calls setValue.
 */
package com.lorbelor.droid.games.blackjacklibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import com.lorbelor.droid.SafeSharedPrefs;

import yuku.ambilwarna.AmbilWarnaDialog;

public enum DroidColorStorage {

    /**
     * Defaults are ARGB ints with full alpha. The second argument is the dialog ID, which must be
     * unique because findDialogByID returns the first match. The third is the preferences key.
     */
    FELT(0xff006600, 0, "feltclr"),
    TEXT(0xffffffff, 1, "textclr"),
    BGDC(0xff000000, 2, "bgdcclr"),
    HLGT(0xffee0000, 3, "hlgtclr"),
    MESG(0xffffff00, 4, "mesgclr"),
    RULS(0xff339900, 5, "rulsclr"),
    CHPS(0xff663344, 6, "chpsclr");

    /**
     * Text size the cached paints were built with.
     */
    private int lastSize = -1;
    private final Integer dft;
    /**
     * Null means no color has been set; getValue then stores and returns the default.
     */
    private Integer value;
    private Paint[] paint;
    private final Integer dlgID;
    private String key;

    DroidColorStorage(final int defaultValue, final int dialogID, final String persistentDataKey) {
        dft = defaultValue;
        dlgID = dialogID;
        key = persistentDataKey;
    }

    public Integer getDialogID() {
        return dlgID;
    }

    public Integer getValue() {
        if (value == null) {
            value = dft;
        }
        return value;
    }

    public void setValue(final int newValue) {
        value = newValue;
        paint = null;
    }

    @SuppressWarnings("deprecation")
	public void reset() {
        // Clearing the value makes getValue return the default next time. Nothing is written to
        // preferences here.
        value = null;
        paint = null;
    }

    /**
     * The three paints are cached and rebuilt only when the size differs from the last call or
     * after reset. Index 0 fills and strokes, index 1 uses the default style, and index 2 is
     * monospace stretched 1.5 times wide. setValue drops them, so a new color shows at once.
     */
    @SuppressWarnings("deprecation")
	public Paint[] getPaint(final int size) {
        if (paint == null || size != lastSize) {
            paint = new Paint[3];
            paint[0] = new Paint();
            paint[0].setColor(getValue());
            paint[0].setTextSize(size);
            paint[0].setStyle(Paint.Style.FILL_AND_STROKE);

            paint[1] = new Paint();
            paint[1].setColor(getValue());
            paint[1].setTextSize(size);

            paint[2] = new Paint();
            paint[2].setColor(getValue());
            paint[2].setTextScaleX(1.5f);
            paint[2].setTypeface(Typeface.MONOSPACE);
            paint[2].setTextSize(size);
            lastSize = size;
        }
        return paint;
    }

    public static Dialog findDialogByID(final int id) {
        for (DroidColorStorage dcs : values()) {
            // Integer.equals boxes the int argument, so IDs are compared by value.
            if (dcs.getDialogID().equals(id)) {
                return dcs.getDialog();
            }
        }
        return null;
    }

    /**
     * Last picker built by doSelectColor; it stays null until the first call.
     */
    private Dialog dlg;

    private Dialog getDialog() {
        return dlg;
    }

    public void doSelectColor(View v, final Activity activity) {
        // The picker opens on the current color. OK stores the chosen color, and cancel keeps the
        // old one.
        dlg = new AmbilWarnaDialog(v.getContext(), getValue(), new AmbilWarnaDialog.OnAmbilWarnaListener() {
            public void onOk(AmbilWarnaDialog dialog, int color) {
                setValue(color);
            }
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        }).getDialog();
        // The activity keeps a dialog made for this ID; it is dropped so onCreateDialog hands
        // out the new picker.
        activity.removeDialog(getDialogID().intValue());
        activity.showDialog(getDialogID().intValue());
    }

    public void setFromPreferences(SafeSharedPrefs sp) {
        // The current value, or the default if none is set, is used when the key is missing.
        setValue(sp.getInt(key, getValue()));
    }

    public void update(SharedPreferences.Editor e) {
        // If no color has been set, this writes the default, because getValue fills it in.
        e.putInt(key, getValue());
    }
}
