/*
 * Provides the asset pack service backend. On each get it reads the app's manifest meta-data and
 * builds fresh double-check lazies over both providers. It then resolves only the one picked by
 * the presence of local_testing_dir, local testing when present and remote otherwise.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Chooses the local-testing backend when the app's manifest meta-data has "local_testing_dir", and
 * the remote one otherwise. Both are wrapped up front, but only the chosen one is resolved.
 */
public final class AssetPackServiceProvider implements Provider {

    public final Provider<Context> contextProvider;
    public final Provider<AssetPackServiceImpl> remoteProvider;
    public final Provider<LocalTestingService> localTestingProvider;

    public AssetPackServiceProvider(ContextProvider contextProvider, Provider remoteProvider, Provider localTestingProvider) {
        this.contextProvider = contextProvider;
        this.remoteProvider = remoteProvider;
        this.localTestingProvider = localTestingProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        Lazy<AssetPackServiceImpl> remoteLazy = DoubleCheck.lazy(this.remoteProvider);
        Lazy<LocalTestingService> localTestingLazy = DoubleCheck.lazy(this.localTestingProvider);
        String localTestingDir;
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // Without GET_META_DATA, metaData is not filled in.
            BaseBundle bundle = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
            localTestingDir = bundle != null ? bundle.getString("local_testing_dir") : null;
        } catch (PackageManager.NameNotFoundException unused) {
            localTestingDir = null;
        }
        // Any non-null value selects local testing.
        AssetPackService backend = localTestingDir == null ? remoteLazy.get() : localTestingLazy.get();
        // Throws if the chosen provider yielded null, so get never returns null.
        Preconditions.checkNotNullFromProvides(backend);
        return backend;
    }
}
