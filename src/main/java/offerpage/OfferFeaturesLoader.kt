package offerpage

import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import adapter.FeatureListConsumer
import util.FeatureListFactory

internal class OfferFeaturesLoader(
    private val features: FeatureListConsumer,
    private val activity: OfferOneTimePageActivity
) {
    /**
     * Builds the feature list and passes it to the consumer on every call.
     */
    suspend operator fun invoke() {
        val featureList = FeatureListFactory.createFeatureList(activity)
        features.submitList(featureList)
    }
}
