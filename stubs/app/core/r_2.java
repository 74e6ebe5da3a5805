// Stand-in for Play Core asset delivery internals (not served): the callback of the keep-alive call.
package app.core;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Succeeds with whether the service will keep the session alive ("keep_alive"). */
public final class r_2 extends o_2<Boolean> {
    public r_2(t_2 service, TaskCompletionSource completion) {
        super(service, completion);
    }

    @Override
    protected Boolean read(Bundle bundle) {
        return bundle.getBoolean("keep_alive");
    }
}
