/*
 * Splash screen start-up that fetches the Router for this activity. It launches a coroutine in the
 * lifecycle's scope that adds the progress bar, then starts a PurchaseStatusObserver bound to the
 * activity's lifecycleScope. Both pieces of work belong to this activity's lifecycle, so they are
 * cancelled when it is destroyed.
 */
package com.raltevo.englishtogujaratitranslation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwnerKt;

import app.router.ProgressBarInjectionCoroutineKt;
import app.router.PurchaseStatusObserver;
import app.router.Router;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class SplashActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both tasks below receive this same router.
        Router router = Router.getInstance(this);

        // CoroutineStart.DEFAULT schedules the block right away, and onCreate goes on without
        // waiting for it.
        BuildersKt.launch(
                LifecycleKt.getCoroutineScope(getLifecycle()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> ProgressBarInjectionCoroutineKt.addProgressBarToSplashActivity(
                        router,
                        this,
                        continuation
                )
        );

        new PurchaseStatusObserver(router, this, true, LifecycleOwnerKt.getLifecycleScope(this)).start();
    }
}
