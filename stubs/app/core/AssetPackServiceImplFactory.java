// Stand-in for Play Core asset delivery internals (not served): the factory of the remote service client.
package app.core;

import android.content.Context;

import dagger.internal.Provider;

/** Builds the remote client AssetPackServiceImpl for the app's own package. */
public final class AssetPackServiceImplFactory implements Provider<AssetPackServiceImpl> {
    private final Provider<Context> context;
    private final Provider<?> date;

    public AssetPackServiceImplFactory(Provider context, Provider date) {
        this.context = context;
        this.date = date;
    }

    @Override
    public AssetPackServiceImpl get() {
        return new AssetPackServiceImpl(context.get().getPackageName());
    }
}
