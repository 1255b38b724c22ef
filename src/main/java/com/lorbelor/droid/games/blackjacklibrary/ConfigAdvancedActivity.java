/*
 * Settings screen for dealing speed, basic-strategy variations and the counting system, built on
 * the layout and navigation buttons that ConfigAbstract sets up. Each widget starts from the
 * shared BlackjackConfigDroid taken from Glue and writes every change straight back to it, so
 * there is no separate apply step. ConfigAbstract saves preferences when the screen pauses.
 */
package com.lorbelor.droid.games.blackjacklibrary;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.lorbelor.droid.SpinnerFactory;

public class ConfigAdvancedActivity extends ConfigAbstract {

    @Override
    protected int getViewID() {
        return R.layout.configadv;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disables the button that leads to this same screen. It must come after super.onCreate,
        // which is where that button got its listener.
        findViewById(R.id.buttonadv).setEnabled(false);
        final Glue g = Glue.getInstance();
        final BlackjackConfigDroid bcd = g.getBlackjackConfigDroid();
        bcd.setContext(getApplicationContext());

        CheckBox cbFastDeal = (CheckBox) findViewById(R.id.checkBoxFastDeal);
        // The box is checked before its listener is attached, so loading the stored state does not
        // call the setter again.
        cbFastDeal.setChecked(bcd.isFastDeal());
        cbFastDeal.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton btn, boolean value) {
                bcd.setFastDeal(value);
            }
        });

        
        CheckBox cbVariations = (CheckBox) findViewById(R.id.checkBoxVariations);
        cbVariations.setChecked(bcd.isBasicStrategyVariationsOnly());
        cbVariations.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton btn, boolean value) {
                bcd.setIsBasicStrategyVariationsOnly(value);
            }
        });

        // The spinner starts on the system chosen last. The listener is attached afterwards and
        // stores whichever position gets selected.
        SpinnerFactory sf = new SpinnerFactory();
        Spinner syssp = sf.createSpinnerFor(this, R.id.systemSelect,
                bcd.getCountingSystems().getKeys(), bcd.getCountingSystems()
                        .getSelected().getSelection());
        syssp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> av, View view, int position, long id) {
                // The position indexes the key array the spinner was built from, so the keys and
                // the counting systems must stay in the same order.
                bcd.getCountingSystems().setCountingSystem(position);
            }
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected, the counting systems fall back to their default.
                bcd.getCountingSystems().setDefault();
            }
        });
    }
}
