package app.core;

import android.content.Context;

import app.core.j2_2;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Reads the module's field on every call, so later changes to it are seen.
 */
public final class ContextProvider implements Provider<Context> {

    public final j2_2 module;

    public ContextProvider(j2_2 module) {
        this.module = module;
    }

    @Override
    public final Context get() {
        Context context = this.module.a;
        Preconditions.checkNotNullFromProvides(context);
        return context;
    }
}
