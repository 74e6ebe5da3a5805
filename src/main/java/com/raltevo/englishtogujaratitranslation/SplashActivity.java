package com.raltevo.englishtogujaratitranslation;

import android.os.Bundle;

import androidx.appcompat.app.c_2;

import app.core.CoroutineLauncher;
import app.core.Lifecycles;
import app.core.StatusUtils;

import app.router.SplashState;
import app.router.ProgressBarInjectionCoroutine;
import app.router.PurchaseStatusObserver;

public class SplashActivity extends c_2 {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both tasks below receive this same state object.
        SplashState state = SplashState.Companion.create(this);

        // Both launches run on every onCreate, including after recreation.
        CoroutineLauncher.launch(
                StatusUtils.scopeOf(Lifecycles.from(this)),
                null,
                0,
                new ProgressBarInjectionCoroutine(
                        state,
                        this,
                        null
                ),
                3
        );

        StatusUtils.scopeOf(this).launchWhenReady(
                new PurchaseStatusObserver(this, state, null, true)
        );
    }
}
