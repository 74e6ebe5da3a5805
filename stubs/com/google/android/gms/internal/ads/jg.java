// Stand-in for Play Core asset delivery internals (not served): the factory of its settings object (R8 placed it in com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.core.AssetPackSettings;

import dagger.internal.Provider;

/** Builds the AssetPackSettings from the context and session providers. kind is R8's class id. */
public final class jg implements Provider<AssetPackSettings> {
    public final int kind;
    private final Provider<Context> context;
    private final Provider<?> session;

    public jg(Provider context, int kind, Provider session) {
        this.context = context;
        this.kind = kind;
        this.session = session;
    }

    @Override
    public AssetPackSettings get() {
        return new AssetPackSettings(context.get(), session);
    }
}
