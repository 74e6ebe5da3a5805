/*
 * Runs one of three actions chosen by the kind fixed at construction, casting the payload to the
 * type that action needs. The default action reads the activity held weakly in SdkState. When it
 * is this router's main activity, it queues a resume check on that activity's lifecycle scope.
 */
package app.tasks;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.router.AppResumeCheckLambda;
import app.router.Router;

import com.inmobi.media.ac;
import com.inmobi.media.q6;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import sdk.SdkState;

public final class ActionTask implements Runnable {

    public final int kind;
    public final Object payload;

    public ActionTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Kinds 0 and 1 pick fixed branches; every other kind treats payload as the Router.
        switch (kind) {
            case 0:
                ac.a((ac) payload);
                return;
            case 1:
                q6.e((q6) payload);
                return;
            default:
                // A payload of any other type throws ClassCastException here, before the null
                // check below.
                Router router = (Router) payload;
                Intrinsics.checkNotNullParameter(router, "this$0");
                WeakReference<Activity> ref = SdkState.currentActivity;
                // A missing reference and an already collected activity both give null, and null
                // fails the instanceof test, so nothing is launched.
                Activity current = ref != null ? ref.get() : null;
                // Launches only when the current activity is an AppCompatActivity and its class name
                // equals the router's main activity class name.
                if (current instanceof AppCompatActivity
                        && Intrinsics.areEqual(current.getClass().getName(), router.mainActivityClassName(current))) {
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) current);
                    AppResumeCheckLambda block = new AppResumeCheckLambda(router, current, current);
                    // launchWhenCreated holds the block until the lifecycle reaches CREATED, and
                    // the scope cancels it when the activity is destroyed.
                    lifecycleScope.launchWhenCreated(block::invoke);
                }
        }
    }
}
