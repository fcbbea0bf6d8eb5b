package com.example.game;

import android.app.Application;

import com.quatavan.android.core.QuataVanApi;

/**
 * The game's Application, as the SDK's javadoc asks.
 */
public class GameApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        QuataVanApi.getInstance().onAppCreate(this);
    }
}
