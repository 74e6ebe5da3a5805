/*
 * A suspend wrapper that forwards to the provider's next-interstitial load.
 */
package adprovider

import ads.BaseAdProvider

/**
 * Loads the next interstitial; callers start it in the provider's scope just before showing the
 * current one.
 */
suspend fun preloadInterstitial(provider: BaseAdProvider) {
    provider.loadNextInterstitial()
}
