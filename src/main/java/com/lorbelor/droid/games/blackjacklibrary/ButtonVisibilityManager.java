/*
 * Decides which felt-screen buttons are shown and rebuilds the two control panels to match. The
 * constructor looks up the buttons and panels and wires each action button to the matching Glue
 * call. update reads the game state under the Glue lock, fills an Options with one visibility per
 * action button, and calls set. set empties both panels, then adds the visible action buttons to
 * panel A and the six utility buttons to panel B. While the strategy display is showing, both
 * panels stay empty and the strategy control panel is shown instead.
 */
package com.lorbelor.droid.games.blackjacklibrary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorbelor.game.blackjack.Hand;

public class ButtonVisibilityManager {
    private final View viewLdeal;
    private final View viewSstand;
    private final View viewHhit;
    private final View viewDdouble;
    private final View viewPsplit;
    private final View viewFshuffle;
    private final View viewUsurrender;
    private final View viewUpArrow;
    private final View viewDownArrow;
    private final View viewResetArrow;
    private final View viewToggleCountButton;
    private final View viewHelpButton;
    private final View viewConfigButton;
    private final RelativeLayout stratControlPanel;
    private final ViewGroup vgA;
    private final ViewGroup vgB;
    /**
     * Every flag starts VISIBLE, so callers override only the buttons that should be hidden.
     */
    private class Options {
        int sLdeal = View.VISIBLE;
        int sSstand = View.VISIBLE;
        int sHhit = View.VISIBLE;
        int sDdouble = View.VISIBLE;
        int sPsplit = View.VISIBLE;
        int sUsurrender = View.VISIBLE;
        int sFshuffle = View.VISIBLE;
        /**
         * The most recent button added to panel A; it is reset each time the panels are rebuilt.
         */
        View lastButton = null;

        /**
         * Applies one visibility to all six utility buttons together.
         */
        private void setArrows(final int val) {
            viewUpArrow.setVisibility(val);
            viewDownArrow.setVisibility(val);
            viewResetArrow.setVisibility(val);
            viewToggleCountButton.setVisibility(val);
            viewHelpButton.setVisibility(val);
            viewConfigButton.setVisibility(val);
        }
        void set() {
            // Both panels are emptied first, because Android's addView throws if a child already
            // has a parent. This lets each rebuild re-add the same views.
            vgA.removeAllViews();
            vgB.removeAllViews();
            if (Glue.getInstance().getStrategyDisplay().isShowingStrategy()) {
                // In strategy mode the utility buttons are hidden and not re-added, so panel B
                // stays empty.
                setArrows(View.INVISIBLE);
                stratControlPanel.setVisibility(View.VISIBLE);
            } else {
                setArrows(View.VISIBLE);
                stratControlPanel.setVisibility(View.GONE);
                lastButton = null;
                // The call order fixes the order of buttons in panel A: deal, stand, hit, double,
                // split, shuffle, surrender.
                setVisibility(vgA, viewLdeal, sLdeal);
                setVisibility(vgA, viewSstand, sSstand);
                setVisibility(vgA, viewHhit, sHhit);
                setVisibility(vgA, viewDdouble, sDdouble);
                setVisibility(vgA, viewPsplit, sPsplit);
                setVisibility(vgA, viewFshuffle, sFshuffle);
                setVisibility(vgA, viewUsurrender, sUsurrender);
                vgB.addView(viewUpArrow);
                vgB.addView(viewDownArrow);
                vgB.addView(viewResetArrow);
                vgB.addView(viewToggleCountButton);
                vgB.addView(viewHelpButton);
                vgB.addView(viewConfigButton);
            }
        }
        // Only visible buttons are added to the panel.
        void setVisibility(final ViewGroup vg, final View v, final int vis) {
            // INVISIBLE and GONE are treated alike: the button is simply left out of the panel.
            // The redraw is posted either way.
            if (vis == View.VISIBLE) {
                vg.addView(v);
                lastButton = v;
            }
            vg.postInvalidate();
        }
    }
    /**
     * Between hands only Deal and Shuffle are offered.
     */
    private Options createOptionsDeal() {
        Options options = new Options();
        options.sLdeal = View.VISIBLE;
        options.sSstand = View.INVISIBLE;
        options.sHhit = View.INVISIBLE;
        options.sDdouble = View.INVISIBLE;
        options.sPsplit = View.INVISIBLE;
        options.sFshuffle = View.VISIBLE;
        options.sUsurrender = View.INVISIBLE;
        return options;
    }
    public ButtonVisibilityManager(final Activity activity) {
        viewLdeal = activity.findViewById(R.id.feltbtndeal);
        viewSstand = activity.findViewById(R.id.feltbtnstand);
        viewHhit = activity.findViewById(R.id.feltbtnhit);
        viewDdouble = activity.findViewById(R.id.feltbtndbl);
        viewPsplit = activity.findViewById(R.id.feltbtnsplit);
        viewFshuffle = activity.findViewById(R.id.feltbtnshuffle);
        viewUsurrender = activity.findViewById(R.id.feltbtnsurrender);
        viewUpArrow = activity.findViewById(R.id.upArrowButton);
        viewDownArrow = activity.findViewById(R.id.downArrowButton);
        viewResetArrow = activity.findViewById(R.id.resetArrowButton);
        viewToggleCountButton = activity.findViewById(R.id.toggleCountButton);
        viewHelpButton = activity.findViewById(R.id.helpButton);
        viewConfigButton = activity.findViewById(R.id.configButton);

        viewLdeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Glue.getInstance().deal();
            }
        });
        // The deal button's measured height is passed to Glue here. It reads 0 if the layout has
        // not been measured yet.
        Glue.getInstance().setCtlHeight(viewLdeal.getMeasuredHeight());
        viewSstand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Glue.getInstance().stand();
            }
        });
        viewHhit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Glue.getInstance().hit();
            }
        });
        viewPsplit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Glue.getInstance().split();
            }
        });
        viewDdouble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Glue.getInstance().dbl();
            }
        });
        viewFshuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Glue.getInstance().shuffle();
            }
        });
        viewUsurrender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Glue.getInstance().surrender();
            }
        });
        // set uses these panels, so an update before the constructor finishes is impossible.
        vgA = (ViewGroup) activity.findViewById(R.id.controlPanelA);
        vgB = (ViewGroup) activity.findViewById(R.id.controlPanelB);
        stratControlPanel = (RelativeLayout) activity.findViewById(R.id.stratCtlPanel);
    }
    public void update() {
        Glue glue = Glue.getInstance();
        if (glue == null) {
            // Without a Glue instance, the between-hands layout is used.
            createOptionsDeal().set();
        } else {
            // Holding the Glue lock keeps the game and the active hand from changing between the
            // checks below.
            synchronized(glue) {
                if (glue.game == null || glue.game.isReset()) {
                    createOptionsDeal().set();
                } else {
                    Hand hand = glue.game.getCycle().getActivePlayerHand();
                    // With no active hand, a finished hand or a hand without cards, play is not in
                    // progress, so the Deal layout is shown.
                    if (hand == null || hand.isFinal() || !hand.hasCards()) {
                        createOptionsDeal().set();
                    } else {
                        Options options = new Options();
                        // During play, Deal and Shuffle are hidden, while Stand and Hit keep their
                        // VISIBLE default.
                        options.sLdeal = View.INVISIBLE;
                        options.sFshuffle = View.INVISIBLE;
                        // Whether a hand can split is decided by the hand together with the game
                        // config.
                        if (hand.isSplitable(glue.game.getConfig())) {
                            options.sPsplit = View.VISIBLE;
                        } else {
                            options.sPsplit = View.INVISIBLE;
                        }
                        // Double is offered only on the initial hand, so it disappears after a hit
                        // or a split.
                        if (hand.isInitialHand()) {
                            options.sDdouble = View.VISIBLE;
                        } else {
                            options.sDdouble = View.INVISIBLE;
                        }
                        options.sUsurrender = View.INVISIBLE;
                        // Surrender needs all three conditions. For example, a dealt first hand
                        // with late surrender off in the config still hides the button.
                        if (glue.game.getCycle().isDealt() && hand.isInitialHand() && glue.getBlackjackConfigDroid().isLateSurrenderAllowed()) {
                            options.sUsurrender = View.VISIBLE;
                        }
                        options.set();
                    }
                }
            }
        }
    }
}
