/*
 * Settings screen for the game's colors. Each color button builds a picker for one
 * DroidColorStorage entry, which stores the chosen color when it is confirmed. onCreateDialog then
 * hands Android the dialog that entry just built, found by its dialog ID. Reset returns the colors
 * to their defaults.
 */
package com.lorbelor.droid.games.blackjacklibrary;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

public class ConfigColorsActivity extends ConfigAbstract {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disables the button for this same screen, after ConfigAbstract has wired it.
        findViewById(R.id.buttonclrs).setEnabled(false);

        findViewById(R.id.ColorFeltBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The activity is passed so the entry can remove and show its dialog by ID.
                DroidColorStorage.FELT.doSelectColor(v, ConfigColorsActivity.this);
            }
        });
        
        findViewById(R.id.ColorTextBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DroidColorStorage.TEXT.doSelectColor(v, ConfigColorsActivity.this);
            }
        });
        
        findViewById(R.id.ColorRulesBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DroidColorStorage.RULS.doSelectColor(v, ConfigColorsActivity.this);
            }
        });
        
        findViewById(R.id.ColorMsgBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DroidColorStorage.MESG.doSelectColor(v, ConfigColorsActivity.this);
            }
        });
        
        findViewById(R.id.ColorHltBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DroidColorStorage.HLGT.doSelectColor(v, ConfigColorsActivity.this);
            }
        });

        findViewById(R.id.buttonreset2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                reset();
            }
        });
    }
    
    /**
     * Clears every stored color, not only the five with buttons here, so the background and chip
     * colors also return to their defaults.
     */
    private void reset() {
        for (DroidColorStorage dcs : DroidColorStorage.values()) {
            dcs.reset();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Returns null for an ID that no entry owns, or when that entry has not built a picker
        // yet.
        return DroidColorStorage.findDialogByID(id);
    }

    @Override
    protected int getViewID() {
        return R.layout.configclrs;
    }
}
