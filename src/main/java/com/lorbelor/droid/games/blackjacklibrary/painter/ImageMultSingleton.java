/*
 * Turns Glue's font-size index into drawing sizes: a scale multiplier equal to index plus one, a
 * font size, and a line spacing 1.2 times that size. The index is read on every call, so a change
 * takes effect at once.
 */
package com.lorbelor.droid.games.blackjacklibrary.painter;

import com.lorbelor.droid.games.blackjacklibrary.Glue;

public class ImageMultSingleton {

    /**
     * @return Multiplier, based on the font size index.
     */
    public static int getMultiplier() {
        return Glue.getInstance().getFontSizeIndex() + 1;
    }

    /**
     * @return Suggested font size.
     */
    public static int getFontSize() {
        return getInstance().getFontSz();
    }

    /**
     * @return suggested text line spacer.
     */
    public static int getVerticalTextSeparator() {
        return getInstance().getVerticalTextSep();
    }

    private int getVerticalTextSep() {
        // The cast truncates: 12 gives 14 and 36 gives 43.
        return (int) (getFontSz() * 1.2F);
    }

    private int getFontSz() {
        // Index 0, or any index outside 1 to 3, keeps the 12 default.
        int result = 12;
        switch (Glue.getInstance().getFontSizeIndex()) {
            case 1:
                result = 24;
                break;
            case 2:
                result = 32;
                break;
            case 3:
                result = 36;
                break;
        }
        return result;
    }

    /**
     * The holder class creates the instance on first use of getInstance, through Java's
     * thread-safe class initialization.
     */
    private static final class Singleton {
        private static final ImageMultSingleton INSTANCE = new ImageMultSingleton();

    }

    private static ImageMultSingleton getInstance() {
        return Singleton.INSTANCE;
    }

    private ImageMultSingleton() {
    }
}
