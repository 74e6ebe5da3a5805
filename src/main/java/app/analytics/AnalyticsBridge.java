/*
 * Adapts the zzil interface onto the zzef client kept in delegate. Calls take one of three paths.
 * Four pass-throughs hand back the delegate's own value. Five void methods wrap their arguments in
 * a task object and give it to delegate.runTask. Four String getters make a new zzbz holder, pass
 * it into their task, run the task, and return whatever holder.await gives back. The class keeps
 * no state besides delegate.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.BeginAdUnitExposureTask;
import com.google.android.gms.internal.measurement.ClearConditionalUserPropertyTask;
import com.google.android.gms.internal.measurement.EndAdUnitExposureTask;
import com.google.android.gms.internal.measurement.GetAppInstanceIdTask;
import com.google.android.gms.internal.measurement.GetCurrentScreenClassTask;
import com.google.android.gms.internal.measurement.GetCurrentScreenNameTask;
import com.google.android.gms.internal.measurement.GetGmpAppIdTask;
import com.google.android.gms.internal.measurement.LogEventTask;
import com.google.android.gms.internal.measurement.SetConditionalUserPropertyTask;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzil;

import java.util.List;
import java.util.Map;

/**
 * Adapter from zzil onto a zzef client. The four methods that return a number, a list or a map
 * return the delegate's result directly; every other method posts a task through delegate.runTask.
 */
public final class AnalyticsBridge implements zzil {
    /**
     * Each task below is built with this same delegate and then passed back to its runTask, so the
     * task and the runner always share one client.
     */
    public final zzef delegate;

    public AnalyticsBridge(zzef delegate) {
        this.delegate = delegate;
    }

    @Override
    public final List getConditionalUserProperties(String origin, String namePrefix) {
        return this.delegate.getConditionalUserProperties(origin, namePrefix);
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return this.delegate.getMaxUserProperties(origin);
    }

    @Override
    public final Map getUserProperties(String origin, String namePrefix, boolean includeInternal) {
        return this.delegate.getUserProperties(origin, namePrefix, includeInternal);
    }

    @Override
    public final long generateEventId() {
        return this.delegate.generateEventId();
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        this.delegate.runTask(new BeginAdUnitExposureTask(this.delegate, adUnitId));
    }

    @Override
    public final void setConditionalUserProperty(Bundle conditionalUserProperty) {
        this.delegate.runTask(new SetConditionalUserPropertyTask(this.delegate, conditionalUserProperty));
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        // The fifth task argument is fixed at true; this method offers no way for a caller to
        // choose another value.
        this.delegate.runTask(new LogEventTask(this.delegate, origin, name, params, true));
    }

    @Override
    public final String getGmpAppId() {
        // The holder is local, so each call gets its own and two concurrent getters never read
        // each other's result.
        zzbz result = new zzbz();
        this.delegate.runTask(new GetGmpAppIdTask(this.delegate, result));
        // 50 is passed to await here, while the other three String getters pass 500.
        return result.await(50L);
    }

    @Override
    public final String getCurrentScreenName() {
        zzbz result = new zzbz();
        this.delegate.runTask(new GetCurrentScreenNameTask(this.delegate, result));
        return result.await(500L);
    }

    @Override
    public final void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams) {
        this.delegate.runTask(new ClearConditionalUserPropertyTask(this.delegate, name, clearEventName, clearEventParams));
    }

    @Override
    public final String getCurrentScreenClass() {
        zzbz result = new zzbz();
        this.delegate.runTask(new GetCurrentScreenClassTask(this.delegate, result));
        return result.await(500L);
    }

    @Override
    public final String getAppInstanceId() {
        zzbz result = new zzbz();
        this.delegate.runTask(new GetAppInstanceIdTask(this.delegate, result));
        return result.await(500L);
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        this.delegate.runTask(new EndAdUnitExposureTask(this.delegate, adUnitId));
    }
}
