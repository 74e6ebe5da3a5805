package app.core;

import android.content.Context;

import app.core.j2_2;

/**
 * Reads the module's field on every call, so later changes to it are seen.
 */
public final class ContextProvider implements e7.b0_2<Context> {

    public final j2_2 module;

    public ContextProvider(j2_2 module) {
        this.module = module;
    }

    @Override
    public final Context a() {
        Context context = this.module.a;
        androidx.appcompat.widget.n_2.i(context);
        return context;
    }
}
