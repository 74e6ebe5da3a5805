/*
 * Maps the view's adStyle attribute to an ad size. Only CUSTOM uses the passed width and height;
 * every other style returns a fixed size.
 */
package ads

import sizes.AdSizes

/**
 * The adStyle attribute of the SDK AdView, by ordinal (values in res/values/attrs_ads.xml).
 * A missing attribute gives the first constant.
 */
enum class AdStyle {
    BANNER,
    LARGE_BANNER,
    MEDIUM_RECTANGLE,
    FULL,
    LEADERBOARD,
    AUTO,
    CUSTOM,
    SMALL,
    BIG;

    /** CUSTOM takes the view's width and height attributes. */
    fun toAdSize(width: Int, height: Int): AdSizes = when (this) {
        BANNER -> AdSizes.BANNER
        LARGE_BANNER -> AdSizes.LARGE_BANNER
        MEDIUM_RECTANGLE -> AdSizes.MEDIUM_RECTANGLE
        FULL -> AdSizes.FULL
        LEADERBOARD -> AdSizes.LEADERBOARD
        AUTO -> AdSizes.Auto
        // Width and height arrive here already converted to dp by AdViewLoader.
        CUSTOM -> AdSizes.Custom(width, height)
        SMALL -> AdSizes.SMALL
        BIG -> AdSizes.BIG
    }
}
