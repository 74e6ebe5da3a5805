package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.core.o_2;
import app.core.t_2;

public final class NotifySessionTask extends e7.d_2 {

    public final t_2 service;
    public final int sessionId;
    public final TaskCompletionSource completion;

    public NotifySessionTask(t_2 service, TaskCompletionSource task, int sessionId, TaskCompletionSource completion) {
        super(task);
        this.service = service;
        this.sessionId = sessionId;
        this.completion = completion;
    }

    /**
     * Sends only the session id. The outcome arrives through the o_2 callback; a RemoteException
     * is only logged here, and completion is not touched on that path.
     */
    @Override
    public final void a() {
        t_2 service = this.service;
        TaskCompletionSource completion = this.completion;
        try {
            e7.h0_2 binder = service.c.k;
            String packageName = service.a;
            int sessionId = this.sessionId;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            binder.R3(packageName, bundle, t_2.i(), new o_2<>(service, completion));
        } catch (RemoteException e) {
            t_2.f.g(e, "notifySessionFailed");
        }
    }
}
