// Stand-in for a User Messaging Platform SDK internal (not served): the thread factory of its serial executor.
package com.google.android.gms.internal.consent_sdk;

import app.executor.SingleThreadExecutor;

import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;

/** Makes the executor's worker thread and records it in the executor's thread field. */
public final class zzcb implements ThreadFactory {
    private final SingleThreadExecutor executor;

    public zzcb(SingleThreadExecutor executor) {
        this.executor = executor;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "SingleThreadExecutor");
        executor.thread = new WeakReference<>(thread);
        return thread;
    }
}
