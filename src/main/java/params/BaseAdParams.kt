package params

import android.view.ViewGroup
import sizes.AdSizes

/**
 * Where a banner goes and what it looks like. A null or empty adUnitId means the app's configured
 * banner unit.
 */
class BaseAdParams(
    val container: ViewGroup,
    val size: AdSizes,
    val adUnitId: String? = null,
)
