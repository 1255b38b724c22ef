/*
 * Draws the blackjack table onto an Android Canvas: the chip tray, an optional status area, the
 * dealer's cards, and each player's hands with their chips and messages. updateTable must run
 * before any painting. It lays out a BlackjackTable for the screen minus the control strip, builds
 * the card and chip painters, and caches Rect and RectF copies of each tile. draw calls it on
 * first use, refreshes the game from Glue, and paints chips, status, dealer and players while
 * holding the game's monitor. Card, chip and arrow images are cut from bitmaps decoded once in the
 * constructor.
 */
package com.lorbelor.droid.games.blackjacklibrary.painter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lorbelor.compat.Strings;
import com.lorbelor.droid.games.blackjacklibrary.DroidColorStorage;
import com.lorbelor.droid.games.blackjacklibrary.DroidColors;
import com.lorbelor.droid.games.blackjacklibrary.Glue;
import com.lorbelor.droid.games.blackjacklibrary.R;
import com.lorbelor.game.Tile;
import com.lorbelor.game.blackjack.BlackjackCard;
import com.lorbelor.game.blackjack.BlackjackGame;
import com.lorbelor.game.blackjack.BlackjackTable;
import com.lorbelor.game.blackjack.Hand;
import com.lorbelor.game.blackjack.LayoutChips;
import com.lorbelor.game.blackjack.LayoutDealer;
import com.lorbelor.game.blackjack.LayoutPlayer;
import com.lorbelor.game.blackjack.Player;
import com.lorbelor.game.card.Card;
import com.lorbelor.game.card.CardPainter;
import com.lorbelor.game.card.Chip;
import com.lorbelor.game.card.ChipPainter;
import com.lorbelor.game.card.Shoe;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class GamePainter {

    Tile msgTile;
    Tile playerTile;
    Tile dealerTile;
    Tile chpsTray;
    Tile statusTray;
    Rect chpsRect;
    Rect playerRect;
    Rect dealerRect;
    Rect statusRect;
    Rect msgRect;
    RectF chpsRectF;
    RectF playerRectF;
    RectF dealerRectF;
    RectF statusRectF;
    RectF msgRectF;
    /**
     * Screen width used by the last layout; -1 means no layout has run yet, which draw uses as its
     * trigger.
     */
    private int width = -1;
    /**
     * Fetched again from Glue on every draw, since a settings screen makes a new game.
     */
    private BlackjackGame game = Glue.getInstance().game;


    private static final Paint RED_PAINT = new Paint();

    private BlackjackTable table;

    private CardPainter cp;
    private ChipPainter chp;

    int fontSize = 0;
    int textSpacer = 0;
    /**
     * Paint last chosen for message text; initGforMsg and paintMistakeMessage both overwrite it.
     */
    Paint g = null;
    public final Bitmap mapImg;
    public final Bitmap chpImg;
    public final Bitmap arrowImg;
    public final Rect arrowImgRect;

    {
        // Runs on every construction, but RED_PAINT is static, so all instances share this one red
        // paint.
        RED_PAINT.setColor(Color.RED);
    }

    public GamePainter(Resources r) {
        mapImg = BitmapFactory.decodeResource(r, R.drawable.jfitz_com_cards);
        chpImg = BitmapFactory.decodeResource(r, R.drawable.chips);
        arrowImg = BitmapFactory.decodeResource(r, R.drawable.arrow);
        // Covers the whole arrow bitmap, so it serves as the source rectangle when the arrow is
        // scaled.
        arrowImgRect = new Rect(0, 0, arrowImg.getWidth(), arrowImg.getHeight());
    }

    public void updateTable(int screenWidth, int screenHeight) {
        // Only a width change triggers a new layout; a height change at the same width keeps the
        // old tiles.
        if (width == screenWidth) {
            return;
        }
        // The table is laid out in the height left after the control strip.
        int height = screenHeight - Glue.getInstance().getCtlHeight();
        // Dropping the table makes getTable build a fresh one, so no bounds carry over from the
        // previous size.
        table = null;
        fontSize = ImageMultSingleton.getFontSize();
        textSpacer = ImageMultSingleton.getVerticalTextSeparator();
        boolean chopped = getTable().setBoundsAndReturnIsChopped(screenWidth, height);
        int multiplier = game.getConfig().getScreenSizer().getMultiplier();
        cp = new CardPainter(multiplier, mapImg.getWidth(), mapImg.getHeight(), chopped);
        chp = new ChipPainter(multiplier, chpImg.getWidth(), chpImg.getHeight());
        chpsTray = getTable().getChipTray();
        chpsRectF = new RectF(chpsTray.getLeft(), chpsTray.getTop(), chpsTray.getRight(), chpsTray.getBottom());
        chpsRect = new Rect(chpsTray.getLeft(), chpsTray.getTop(), chpsTray.getRight(), chpsTray.getBottom());
        statusTray = getTable().getStatusTile();
        // A layout with no status tile gets no status rectangles; paintChips shows the status then.
        statusRectF = statusTray == null ? null : new RectF(statusTray.getLeft(), statusTray.getTop(), statusTray.getRight(), statusTray.getBottom());
        statusRect = statusTray == null ? null : new Rect(statusTray.getLeft(), statusTray.getTop(), statusTray.getRight(), statusTray.getBottom());
        dealerTile = getTable().getDealerTile();
        dealerRectF = new RectF(dealerTile.getLeft(), dealerTile.getTop(), dealerTile.getRight(), dealerTile.getBottom());
        dealerRect = new Rect(dealerTile.getLeft(), dealerTile.getTop(), dealerTile.getRight(), dealerTile.getBottom());
        playerTile = getTable().getPlayerTile();
        playerRectF = new RectF(playerTile.getLeft(), playerTile.getTop(), playerTile.getRight(), playerTile.getBottom());
        playerRect = new Rect(playerTile.getLeft(), playerTile.getTop(), playerTile.getRight(), playerTile.getBottom());
        msgTile = getTable().getMsgTile();
        msgRectF = new RectF(msgTile.getLeft(), msgTile.getTop(), msgTile.getRight(), msgTile.getBottom());
        msgRect = new Rect(msgTile.getLeft(), msgTile.getTop(), msgTile.getRight(), msgTile.getBottom());
        game = Glue.getInstance().game;
        // Width is recorded last, so if anything above throws, the next call lays out again.
        width = screenWidth;
    }

    public void draw(Canvas canvas, int screenWidth, int screenHeight) {
        if (width == -1) {
            // Later draws do not lay out again, so a size change needs its own updateTable call.
            updateTable(screenWidth, screenHeight);
        }
        game = Glue.getInstance().game;
        // The red fill goes down before everything else, so the whole screen flags a mistake
        // behind the table.
        if (Strings.isPopulated(game.mistakeMessage)) {
            canvas.drawColor(Color.RED);
        }
        // All four passes hold the game's monitor, so code that also locks the game cannot change
        // it mid-frame.
        synchronized (game) {
            paintChips(canvas);
            paintStatus(canvas);
            paintDealer(canvas);
            paintPlayer(canvas);
        }
    }

    private void paintStatus(Canvas canvas) {
        if (statusRect == null) {
            return;
        }
        int ts = ImageMultSingleton.getVerticalTextSeparator();
        // The first baseline sits one separator below the tile top. At font index 0 the separator
        // is 14, giving baselines at top+14, top+28, and so on.
        int topOfNextLine = statusRect.top + ts;
        List<String> l = game.getGameStatusVertical();
        for (String s : l) {
            Paint p = DroidColorStorage.TEXT.getPaint(fontSize)[0];
            canvas.drawText(s, statusRect.left, topOfNextLine, p);
            topOfNextLine += ts;
        }
    }

    private void paintMsgLandscape(int tray, Canvas canvas) {
        int ts = ImageMultSingleton.getVerticalTextSeparator();
        initGforMsg();
        // The message baseline is one line separator below the y passed in.
        paintMistakeMessage(canvas, tray + ts);
    }

    private void paintMistakeMessage(Canvas canvas, int y) {
        // A mistake message takes priority over a simple message. Only a mistake gets the red box
        // behind msgRect, and both kinds start at x = 0.
        if (Strings.isPopulated(game.mistakeMessage)) {
            canvas.drawRect(msgRect, RED_PAINT);
            g = DroidColorStorage.TEXT.getPaint(fontSize)[0];
            canvas.drawText(game.mistakeMessage, 0, y, g);
        } else if (Strings.isPopulated(game.simpleMessage)) {
            g = DroidColorStorage.MESG.getPaint(fontSize)[0];
            canvas.drawText(game.simpleMessage, 0, y, g);
        }
    }

    private void paintChips(Canvas canvas) {
        // Nothing is painted until updateTable has built the chip painter.
        if (chp != null) {
            canvas.drawRoundRect(chpsRectF, 20, 20, DroidColorStorage.CHPS.getPaint(fontSize)[0]);
            LayoutChips lc = new LayoutChips(chpsTray.getLeft(), chpsTray.getBottom(), chp.getChipWidth(), chp.getChipHeight());
            paintChips(canvas, lc.chipXnextBet, lc.chipY, game.getNextBet());
            // The tray shows the next bet and the rest as separate stacks. For example, 500 chips
            // in the tray with a 100 bet paints 100 at chipXnextBet and 400 at chipXstack.
            paintChips(canvas, lc.chipXstack, lc.chipY, game.getBankroll().getChipsInTray() - game.getNextBet());
            int ts = ImageMultSingleton.getVerticalTextSeparator();
            int topOfNextLine = chpsRect.top + ts;
            List<String> l = game.getStatusChipsVertical();
            for (String s : l) {
                Paint p = DroidColorStorage.TEXT.getPaint(fontSize)[0];
                canvas.drawText(s, chpsRect.left, topOfNextLine, p);
                topOfNextLine += ts;
            }
            // With no status tile, the game status continues below the chip lines in the same
            // tray.
            if (getTable().getStatusTile() == null) {
                for (String s : game.getGameStatusVertical()) {
                    Paint p = DroidColorStorage.TEXT.getPaint(fontSize)[0];
                    canvas.drawText(s, chpsRect.left, topOfNextLine, p);
                    topOfNextLine += ts;
                }
            }
        }
    }

    private void paintDealer(Canvas canvas) {
        LayoutDealer ld = new LayoutDealer(dealerTile, new int[]{cp.getCardWidth(), cp.getCardHeight()}, game.getCycle());
        for (BlackjackCard bc : ld.cy.getDealer().getCardsCopy()) {
            // Each call moves to the next slot, so the dealer's cards run along the top edge in
            // hand order.
            int dealerX = ld.getNextDealerX();
            if (bc.getCard().isShowing()) {
                paintCard(cp, canvas, bc.getCard(), dealerX, 0);
            } else {
                // Face-down card is drawn as a solid rectangle in the shoe's color.
                int dcardH = cp.getCardHeight();
                // A face-down card's color follows Shoe.isBlue, so it changes with whatever that
                // reports.
                if (Shoe.isBlue()) {
                    canvas.drawRect(
                            new Rect(dealerX, 0, cp.getCardWidth() + dealerX, dcardH),
                            getDc().getBluePaint());
                } else {
                    canvas.drawRect(
                            new Rect(dealerX, 0, cp.getCardWidth() + dealerX, dcardH),
                            getDc().getRedPaint());
                }
            }
        }
    }

    private void paintPlayer(Canvas canvas) {
        LayoutPlayer lp = new LayoutPlayer(playerTile, new int[]{cp.getCardWidth(), cp.getCardHeight()}, game.getCycle(),
                new int[]{chp.getChipWidth(), chp.getChipHeight()});
        // For each hand, x moves by cardSpacer for every card and then by a full card width. A
        // three-card hand starting at s leaves the next hand at s + 3·cardSpacer + cardW.
        int x = lp.getPlayerCardXstart();
        boolean drawnArrow = false;
        for (Player pb : game.getCycle().getPlayers()) {
            Hand ah = pb.getActiveHand();
            for (Hand h : pb.getAllHands()) {
                int handX = x;
                for (BlackjackCard bc : h.getCardsCopy()) {
                    paintCard(cp, canvas, bc.getCard(), x, lp.getPlayerY() - lp.cardH);
                    x += lp.cardSpacer;
                }
                x += lp.cardW;
                StringWriter sm = new StringWriter();
                sm.append(h.getMessage());
                if (h.isDoubleDowned()) {
                    // A doubled hand's chips are split into two equal stacks side by side. Integer
                    // division paints a total of 25 as two stacks of 12.
                    int halfChips = h.getChips() / 2;
                    paintChips(canvas, handX, lp.getPlayerChipY(), halfChips);
                    paintChips(canvas, handX + chp.getChipWidth() + chp.getChipHeight(), lp.getPlayerChipY(), halfChips);
                } else {
                    paintChips(canvas, handX, lp.getPlayerChipY(), h.getChips());
                }
                if (ah != null && (h == ah)) {
                    // Only one arrow is drawn per frame, beside the chips of the first active hand
                    // reached. It is scaled by the image multiplier.
                    if (!drawnArrow) {
                        int arrowRight = lp.chipW + handX + arrowImg.getWidth() * ImageMultSingleton.getMultiplier();
                        int arrowBottom = lp.getPlayerChipY() + arrowImg.getHeight() * ImageMultSingleton.getMultiplier();
                        Rect dest = new Rect(lp.chipW + handX, lp.getPlayerChipY(), arrowRight, arrowBottom);
                        canvas.drawBitmap(arrowImg, arrowImgRect, dest, null);
                        drawnArrow = true;
                    }
                }
                // The text is drawn first in the background color and then in the message color
                // one pixel down and right, so the second copy sits on an offset outline.
                canvas.drawText(sm.toString(), handX, lp.getPlayerMsgY(), DroidColorStorage.BGDC.getPaint(fontSize)[0]);
                canvas.drawText(sm.toString(), handX + 1, lp.getPlayerMsgY() + 1, DroidColorStorage.MESG.getPaint(fontSize)[0]);
            }
        }
        // The general message line is placed just below the players' hand messages.
        paintMsgLandscape(lp.getPlayerMsgY(), canvas);
    }

    private void initGforMsg() {
        if (Strings.isPopulated(game.mistakeMessage)) {
            g = DroidColorStorage.HLGT.getPaint(fontSize)[0];
        } else {
            g = DroidColorStorage.MESG.getPaint(fontSize)[0];
        }
    }

    private void paintChips(Canvas canvas, int x, int y, long amount) {
        int yMv = 2;
        int xMv = 1;
        int multiplier = ImageMultSingleton.getMultiplier();
        List<Chip> chipsToPaint = new ArrayList<>();
        long amt = amount;
        // Each pass takes the first Chip in declaration order whose value fits the remainder and
        // subtracts it. A zero or negative amount paints no chips.
        while (amt > 0) {
            for (Chip chip : Chip.values()) {
                if (amt >= chip.getValue()) {
                    chipsToPaint.add(chip);
                    amt -= chip.getValue();
                    break;
                }
            }
        }
        // The stack starts 2 px right per chip, then each chip moves up 2·multiplier and left
        // 1·multiplier. Three chips at (100,200) with multiplier 1 land at (106,200), (105,198)
        // and (104,196).
        int nextChipX = x + (chipsToPaint.size() * yMv);
        for (Chip c : chipsToPaint) {
            paintChip(c, canvas, nextChipX, y);
            y -= multiplier * yMv;
            nextChipX -= multiplier * xMv;
        }
    }

    private void paintChip(Chip c, Canvas canvas, int x, int y) {
        int[] dims = chp.getPaintDimensions(c, x, y);
        // The painter returns the destination rectangle in dims[0..3] and the source sprite
        // rectangle in dims[4..7].
        Rect src = new Rect(dims[4], dims[5], dims[6], dims[7]);
        Rect dst = new Rect(dims[0], dims[1], dims[2], dims[3]);
        canvas.drawBitmap(chpImg, src, dst, null);
    }

    private void paintCard(CardPainter cardPainter, Canvas canvas, Card card, int x, int y) {
        // Same layout as paintChip: destination in dims[0..3], source region of the card sheet in
        // dims[4..7].
        int[] dims = cardPainter.getPaintDimensions(card, x, y);
        Rect src = new Rect(dims[4], dims[5], dims[6], dims[7]);
        Rect dst = new Rect(dims[0], dims[1], dims[2], dims[3]);
        canvas.drawBitmap(mapImg, src, dst, null);
    }

    private DroidColors getDc() {
        return Glue.getInstance().getDc();
    }

    private BlackjackTable getTable() {
        // Built lazily, and rebuilt after updateTable clears it.
        if (table == null) {
            table = new BlackjackTable();
        }
        return table;
    }
}
