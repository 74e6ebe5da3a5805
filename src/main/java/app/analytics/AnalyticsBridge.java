package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.k_2;
import com.google.android.gms.internal.measurement.l_2;
import com.google.android.gms.internal.measurement.q_2;
import com.google.android.gms.internal.measurement.r_2;
import com.google.android.gms.internal.measurement.s_2;
import com.google.android.gms.internal.measurement.t_2;
import com.google.android.gms.internal.measurement.v_2;
import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzil;

import java.util.List;
import java.util.Map;

/**
 * Adapter from zzil onto a zzef client. Methods a, b, c and d return the delegate's result
 * directly; every other method posts a task through client.b.
 */
public final class AnalyticsBridge implements zzil {
    public final zzef delegate;

    public AnalyticsBridge(zzef delegate) {
        this.delegate = delegate;
    }

    @Override
    public final List a(String str, String str2) {
        return this.delegate.f(str, str2);
    }

    @Override
    public final int b(String str) {
        return this.delegate.c(str);
    }

    @Override
    public final Map c(String str, String str2, boolean flag) {
        return this.delegate.g(str, str2, flag);
    }

    @Override
    public final long d() {
        return this.delegate.d();
    }

    @Override
    public final void e(String str) {
        zzef client = this.delegate;
        client.b(new q_2(client, str));
    }

    @Override
    public final void f(Bundle bundle) {
        this.delegate.b(new k_2(this.delegate, bundle));
    }

    @Override
    public final void g(String str, String str2, Bundle bundle) {
        zzef client = this.delegate;
        client.b(new d0_2(client, str, str2, bundle, true));
    }

    @Override
    public final String h() {
        zzef client = this.delegate;
        zzbz result = new zzbz();
        client.b(new t_2(client, result));
        return result.q1(50L);
    }

    @Override
    public final String i() {
        zzef client = this.delegate;
        zzbz result = new zzbz();
        client.b(new w_2(client, result));
        return result.q1(500L);
    }

    @Override
    public final void j(String str, String str2, Bundle bundle) {
        zzef client = this.delegate;
        client.b(new l_2(client, str, str2, bundle));
    }

    @Override
    public final String l() {
        zzef client = this.delegate;
        zzbz result = new zzbz();
        client.b(new v_2(client, result));
        return result.q1(500L);
    }

    @Override
    public final String m() {
        zzef client = this.delegate;
        zzbz result = new zzbz();
        client.b(new s_2(client, result));
        return result.q1(500L);
    }

    @Override
    public final void x0(String str) {
        zzef client = this.delegate;
        client.b(new r_2(client, str));
    }
}
