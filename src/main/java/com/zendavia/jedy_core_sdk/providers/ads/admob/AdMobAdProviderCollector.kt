/*
 * Sets up an AdMob provider for a lifecycle owner as one suspend call, initializing it before
 * loading.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import androidx.lifecycle.LifecycleOwner

class AdMobAdProviderCollector(
    private val provider: AdMobAdProvider,
    private val owner: LifecycleOwner
) {
    suspend operator fun invoke() {
        provider.initialize(owner)
        provider.load(owner)
    }
}
