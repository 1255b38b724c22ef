/*
 * Finds an existing Spinner in the activity's layout, fills it with the given strings using the
 * platform dropdown item layout, and preselects dftIndex.
 */
package com.lorbelor.droid;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class SpinnerFactory {
    public Spinner createSpinnerFor(
            final Activity activity, final int id,
            final String[] selections, final int dftIndex) {
        // The view with this ID must be a Spinner, or the cast fails.
        Spinner rtn = (Spinner) activity.findViewById(id);
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, selections);
        rtn.setAdapter(adapter);
        rtn.setSelection(dftIndex);
        return rtn;
    }
}
