package com.example.game;

import android.app.Activity;
import android.os.Bundle;

import com.privevia.sdk.BlankPlugin;

/**
 * The game's activity, where the aggregator loads the channel plug-in and starts it.
 */
public class GameActivity extends Activity {

    BlankPlugin plugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plugin = new BlankPlugin();
        plugin.initApplication(getApplication());
        plugin.initActivity(this);
    }
}
