// Stand-in for Play Core asset delivery internals (not served): the service that extracts asset packs.
package com.google.android.play.core.assetpacks;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.core.AssetPackExtractionContext;
import app.core.ExtractionRunner;

/** Binds clients to an AssetPackExtractionContext for this service. */
public class AssetPackExtractionService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new AssetPackExtractionContext(this, this, new ExtractionRunner(this));
    }
}
