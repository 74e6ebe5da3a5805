/*
 * Holds what an asset pack extraction service needs: the Android context, the Play asset pack
 * service, the runner that does the extraction and a logger. All are public final and set once
 * here.
 */
package app.core;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;

import logging.Logger;

import ipc.ExtractionServiceBase;

public final class AssetPackExtractionContext extends ExtractionServiceBase {
    public final Context context;
    public final Logger logger = new Logger("AssetPackExtractionService");
    public final AssetPackExtractionService service;
    public final ExtractionRunner handler;

    public AssetPackExtractionContext(Context context, AssetPackExtractionService assetPackExtractionService, ExtractionRunner extractionRunner) {
        this.context = context;
        this.service = assetPackExtractionService;
        this.handler = extractionRunner;
    }
}
