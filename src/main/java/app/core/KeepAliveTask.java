package app.core;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.core.r_2;
import app.core.t_2;

public final class KeepAliveTask extends e7.d_2 {

    public final t_2 service;
    public final TaskCompletionSource completion;

    public KeepAliveTask(t_2 service, TaskCompletionSource task, TaskCompletionSource completion) {
        super(task);
        this.service = service;
        this.completion = completion;
    }

    /**
     * Uses service.d.k, not the c.k used by the other tasks. A failure is only logged, and
     * completion is not called on that path.
     */
    @Override
    public final void a() {
        t_2 service = this.service;
        TaskCompletionSource completion = this.completion;
        try {
            service.d.k.Y1(service.a, t_2.i(), new r_2(service, completion));
        } catch (RemoteException e) {
            t_2.f.g(e, "keepAlive");
        }
    }
}
