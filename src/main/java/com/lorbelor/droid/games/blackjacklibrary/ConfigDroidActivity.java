/*
 * Main rules screen: reload amount, table minimum, count display, double after split, resplitting
 * aces, dealer hitting soft 17, late surrender, deck count, seats and font size. Each widget is
 * filled from the shared BlackjackConfigDroid, or from Glue for the font size, and writes each
 * change straight back. ConfigAbstract saves preferences on pause. The font-size constants also
 * label the spinner's choices, and Glue stores the index of the chosen one.
 */
package com.lorbelor.droid.games.blackjacklibrary;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorbelor.droid.SpinnerFactory;

public class ConfigDroidActivity extends ConfigAbstract {

    
    /**
     * These labels feed the font-size spinner below. Glue stores a choice's position in that
     * array, not its text.
     */
    public static final String FT_XLARGE = "X-LARGE";
    public static final String FT_LARGE = "LARGE";
    public static final String FT_MEDIUM = "MEDIUM";
    public static final String FT_SMALL = "SMALL";
    /**
     * Not final, and nothing in this class reads it.
     */
    public static String DFT_FONT_SIZE = FT_SMALL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Glue g = Glue.getInstance();
        final BlackjackConfigDroid bcd = g.getBlackjackConfigDroid();
        bcd.setContext(getApplicationContext());
        Button rulesBtn = (Button) findViewById(R.id.buttonrules);
        // Disables this screen's own navigation button, which ConfigAbstract wired in
        // super.onCreate.
        rulesBtn.setEnabled(false);
        final EditText tfReloadAmount = (EditText) findViewById(R.id.tfreloadamt);
        // Appending an empty string turns the whole-dollar int into text, e.g. 500 becomes "500".
        tfReloadAmount.setText(bcd.getReloadAmountInWholeDollars() + "");
        tfReloadAmount.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                try {
                    // Runs after every edit, so typing 250 stores 2, then 25, then 250. An empty
                    // or non-numeric field throws NumberFormatException, which is ignored, so the
                    // last parsed amount is kept.
                    bcd.setReloadAmountInWholeDollars(Integer.parseInt(tfReloadAmount.getText().toString()));
                } catch (NumberFormatException nfe) {
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        final EditText tfMinBet = (EditText) findViewById(R.id.tftablemin);
        tfMinBet.setText(bcd.getMinimumBetInWholeDollars() + "");
        tfMinBet.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                try {
                    // Same rule as the reload amount: text that does not parse, including an empty
                    // field, leaves the minimum bet unchanged.
                    bcd.setMinBetAmountInWholeDollars(Integer.parseInt(tfMinBet.getText().toString()));
                } catch (NumberFormatException nfe) {
                }
            }   
            
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        
        CheckBox cbShowCount = (CheckBox) findViewById(R.id.cbshogun);
        // Each checkbox below is set from the config before its listener is attached, so loading
        // it writes nothing back.
        cbShowCount.setChecked(bcd.isShowCount());
        cbShowCount.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton btn, boolean value) {
                bcd.setShowCount(value);
            }
        });
        
        CheckBox cbDblAfterSplt = (CheckBox) findViewById(R.id.CBDoubleAfterSplitAllowed);
        cbDblAfterSplt.setChecked(bcd.isDoubleAfterSplitAllowed());
        cbDblAfterSplt.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton btn, boolean value) {
                bcd.setDoubleAfterSplit(value);
            }
        });
        
        CheckBox cbRspltAces = (CheckBox) findViewById(R.id.CBresplitAcesAllowed);
        cbRspltAces.setChecked(bcd.isResplitAcesAllowed());
        cbRspltAces.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton btn, boolean value) {
                bcd.setResplitAces(value);
            }
        });
        
        CheckBox cbDlrHitSft17 = (CheckBox) findViewById(R.id.CBdlrHtSft17);
        cbDlrHitSft17.setChecked(bcd.isDealerHitSoft17());
        cbDlrHitSft17.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton btn, boolean value) {
                bcd.setDealerHitSoft17(value);
            }
        });

        CheckBox lateSurrenderCB = (CheckBox) findViewById(R.id.CBsurrAlwd);
        lateSurrenderCB.setChecked(bcd.isLateSurrenderAllowed());
        lateSurrenderCB.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton btn, boolean value) {
                bcd.setLateSurrenderAllowed(value);
            }
        });
        
        
        int dftNbrDecks = bcd.getDecks();
        final Spinner decksSpinner = (Spinner) findViewById(R.id.nbrDecks);
        // Maps the stored deck count to a spinner position: 1, 2, 6 and 8 decks are positions 0 to
        // 3. Any other count leaves the spinner where the layout put it.
        if (dftNbrDecks == 1) {
            decksSpinner.setSelection(0);
        } else if (dftNbrDecks == 2) {
            decksSpinner.setSelection(1);
        } else if (dftNbrDecks == 6) {
            decksSpinner.setSelection(2);
        } else if (dftNbrDecks == 8) {
            decksSpinner.setSelection(3);
        }

        decksSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Inverse of the mapping above, so both tables must change together with the spinner's
            // entries.
            public void onItemSelected(AdapterView<?> av, View view, int position, long id) {
                if (position == 0) {
                    bcd.setDecks(1);
                } else if (position == 1) {
                    bcd.setDecks(2);
                } else if (position == 2) {
                    bcd.setDecks(6);
                } else if (position == 3) {
                    bcd.setDecks(8);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // With no selection, the game falls back to a single deck.
                bcd.setDecks(1);
            }
        });

        int dftNbrSeats = bcd.getSeats();
        final Spinner seatsSpinner = (Spinner) findViewById(R.id.nbrSeats);
        // Seats 1 to 7 map to positions 0 to 6, so the position is the seat count minus one. Other
        // counts keep the layout's selection.
        if (dftNbrSeats == 1) {
            seatsSpinner.setSelection(0);
        } else if (dftNbrSeats == 2) {
            seatsSpinner.setSelection(1);
        } else if (dftNbrSeats == 3) {
            seatsSpinner.setSelection(2);
        } else if (dftNbrSeats == 4) {
            seatsSpinner.setSelection(3);
        } else if (dftNbrSeats == 5) {
            seatsSpinner.setSelection(4);
        } else if (dftNbrSeats == 6) {
            seatsSpinner.setSelection(5);
        } else if (dftNbrSeats == 7) {
            seatsSpinner.setSelection(6);
        }
        seatsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> av, View view, int position, long id) {
                // Position plus one gives the seat count, e.g. position 3 means 4 seats.
                bcd.setSeats(position + 1);
            }
            public void onNothingSelected(AdapterView<?> parent) {
                bcd.setSeats(1);
            }
        });
        SpinnerFactory sf = new SpinnerFactory();
        // Starts on the index Glue holds. Index 0 is SMALL and 3 is X-LARGE, following this
        // array's order.
        Spinner fszsp = sf.createSpinnerFor(this, R.id.fontSizeSpinner,
                new String[]{FT_SMALL, FT_MEDIUM, FT_LARGE, FT_XLARGE},
                Glue.getInstance().getFontSizeIndex());
        fszsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> av, View view, int position, long id) {
                Glue.getInstance().setFontSizeIndex(position);
            }
            public void onNothingSelected(AdapterView<?> av) {
                // With no selection, the size falls back to index 0, which is SMALL.
                Glue.getInstance().setFontSizeIndex(0);
            }
        });
    }

    @Override
    protected int getViewID() {
        return R.layout.config;
    }
}
