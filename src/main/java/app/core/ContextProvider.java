/*
 * Supplies the module's Context to the dependency graph, failing through
 * Preconditions.checkNotNullFromProvides when the module holds null.
 */
package app.core;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextProvider implements Provider<Context> {

    public final AssetPackModule module;

    public ContextProvider(AssetPackModule module) {
        this.module = module;
    }

    @Override
    public final Context get() {
        return Preconditions.checkNotNullFromProvides(this.module.context);
    }
}
