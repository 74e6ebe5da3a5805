/*
 * Closed set of ad sizes. The objects are singletons and Custom compares by width and height, so a
 * when over AdSizes can be exhaustive.
 */
package sizes

/**
 * SMALL and BIG are native template views; the others are banner sizes. Custom is in dp.
 */
sealed class AdSizes {
    object SMALL : AdSizes()
    object BIG : AdSizes()
    object BANNER : AdSizes()
    object LARGE_BANNER : AdSizes()
    object MEDIUM_RECTANGLE : AdSizes()
    object FULL : AdSizes()
    object LEADERBOARD : AdSizes()
    object Auto : AdSizes()
    data class Custom(val width: Int, val height: Int) : AdSizes()
}
