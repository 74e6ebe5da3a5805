package app.tasks;

import android.app.Activity;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.p_2;
import androidx.lifecycle.w_2;

import app.core.CoroutineLauncher;
import app.core.StatusUtils;

import app.router.Navigator;

import com.inmobi.media.ac_2;
import com.inmobi.media.q6_2;

import runtime.NullChecks;

import java.lang.ref.Reference;

public final class ActionTask implements Runnable {

    public final int kind;
    public final Object payload;

    public ActionTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Kinds 0 and 1 pick fixed branches; every other kind treats payload as a Navigator.
        switch (kind) {
            case 0:
                ac_2.a((ac_2) payload);
                return;
            case 1:
                q6_2.e((q6_2) payload);
                return;
            default:
                Navigator navigator = (Navigator) payload;
                NullChecks.checkParameterNotNull(navigator, "this$0");
                Reference ref = com.facebook.internal.d_2.d;
                // The reference may be unset or already cleared, leaving no current activity and
                // launching nothing.
                Activity current = ref != null ? (Activity) ref.get() : null;
                // Launches only when the current activity is a c_2 and its class name equals what
                // the navigator reports for it.
                if (current != null && current instanceof androidx.appcompat.app.c_2
                        && NullChecks.areEqual(current.getClass().getName(), navigator.getActivityName(current))) {
                    LifecycleCoroutineScopeImpl lifecycle = StatusUtils.getLifecycleScope((w_2) current);
                    Navigator.ActivityCoroutine block = new Navigator.ActivityCoroutine(navigator, current, null);
                    // The block runs in the activity's lifecycle scope.
                    CoroutineLauncher.launch(lifecycle, null, 0, new p_2(lifecycle, block, null), 3);
                }
        }
    }
}
