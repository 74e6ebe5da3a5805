package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import app.core.LocalTestingService;
import app.core.AssetPackService;
import app.core.AssetPackServiceImpl;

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
        Context context = ((ContextProvider) this.contextProvider).get();
        Lazy remoteLazy = DoubleCheck.lazy(this.remoteProvider);
        Lazy localTestingLazy = DoubleCheck.lazy(this.localTestingProvider);
        String string;
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // 128 is PackageManager.GET_META_DATA; without that flag metaData is not filled in.
            BaseBundle bundle = packageManager.getApplicationInfo(packageName, 128).metaData;
            string = bundle != null ? bundle.getString("local_testing_dir") : null;
        } catch (PackageManager.NameNotFoundException unused) {
            string = null;
        }
        AssetPackService backend = (AssetPackService) (string == null ? remoteLazy.get() : localTestingLazy.get());
        Preconditions.checkNotNullFromProvides(backend);
        return backend;
    }
}
