// Stand-in for Play Core asset delivery internals (not served): the factory of its settings object (R8 placed it in com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.core.c0_2;

/** Builds the asset-pack settings c0_2 from the context and session providers. kind is R8's class id. */
public final class jg implements e7.b0_2<c0_2> {
    public final int kind;
    private final e7.b0_2<Context> context;
    private final e7.b0_2<?> session;

    public jg(e7.b0_2 context, int kind, e7.b0_2 session) {
        this.context = context;
        this.kind = kind;
        this.session = session;
    }

    @Override
    public c0_2 a() {
        return new c0_2(context.a(), session);
    }
}
