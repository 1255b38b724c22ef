package com.lorbelor.droid.games.blackjacklibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Base for the settings screens. It wires the four shared navigation buttons, loads preferences on
 * create and saves them on pause.
 */
public abstract class ConfigAbstract extends Activity {

    /**
     * The returned layout must contain buttonplay, buttonrules, buttonadv and buttonclrs, because
     * onCreate attaches a listener to each.
     */
    protected abstract int getViewID();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getViewID());
        // Preferences are loaded here, before a subclass reads settings in its own onCreate, which
        // runs after this call.
        Prefz prefz = new Prefz();
        prefz.load(this);

        findViewById(R.id.buttonplay).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                switchToGameView();
            }
        });

        findViewById(R.id.buttonrules).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                switchToConfigView();
            }
        });

        findViewById(R.id.buttonadv).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                switchToAdvConfigView();
            }
        });

        findViewById(R.id.buttonclrs).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                switchToColorsConfigView();
            }
        });

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menuplay, menu);
        return true;
    }

    /**
     * Returns true for every item, so a click is consumed even when the item is not menuPlay.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuPlay) {
            switchToGameView();
        }
        return true;
    }

    protected final void switchToGameView() {
        final Intent viewSwitch = new Intent(this, FeltActivity.class);
        startActivity(viewSwitch);
    }

    protected final void switchToConfigView() {
        final Intent viewSwitch = new Intent(this, ConfigDroidActivity.class);
        startActivity(viewSwitch);
    }

    protected final void switchToAdvConfigView() {
        final Intent viewSwitch = new Intent(this, ConfigAdvancedActivity.class);
        startActivity(viewSwitch);
    }

    protected final void switchToColorsConfigView() {
        final Intent viewSwitch = new Intent(this, ConfigColorsActivity.class);
        startActivity(viewSwitch);
    }

    /**
     * Saving here keeps changes made on any settings screen once that screen leaves the
     * foreground, before the next screen's onCreate loads them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Prefz prefz = new Prefz();
        prefz.save(this);
    }
}
