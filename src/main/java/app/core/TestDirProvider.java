package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import app.core.j1_2;
import app.core.o2_2;
import app.core.t_2;

/**
 * Chooses the local-testing backend when the app's manifest meta-data has "local_testing_dir", and
 * the remote one otherwise. Both are wrapped up front, but only the chosen one is resolved.
 */
public final class TestDirProvider implements e7.b0_2 {

    public final e7.b0_2<Context> contextProvider;
    public final e7.b0_2<t_2> remoteProvider;
    public final e7.b0_2<j1_2> localTestingProvider;

    public TestDirProvider(ContextProvider contextProvider, e7.b0_2 remoteProvider, e7.b0_2 localTestingProvider) {
        this.contextProvider = contextProvider;
        this.remoteProvider = remoteProvider;
        this.localTestingProvider = localTestingProvider;
    }

    @Override
    public final Object a() {
        Context context = ((ContextProvider) this.contextProvider).a();
        e7.y_2 remoteLazy = e7.a0_2.b(this.remoteProvider);
        e7.y_2 localTestingLazy = e7.a0_2.b(this.localTestingProvider);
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
        o2_2 backend = (o2_2) (string == null ? remoteLazy.a() : localTestingLazy.a());
        androidx.appcompat.widget.n_2.i(backend);
        return backend;
    }
}
