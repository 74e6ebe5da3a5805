/*
 * Hands out a single end time that all one-time offer pages share, through one lazily created
 * instance.
 */
package timer

import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

/**
 * The time window of the one-time offer: it starts the first time the offer asks for it and ends
 * [OFFER_DURATION] later; the first ask after it has ended starts the next window.
 */
class OfferTimer private constructor() {

    private var refreshTime: LocalDateTime = LocalDateTime.now().plus(OFFER_DURATION)

    /**
     * When the one-time offer ends and the page reloads.
     */
    @Synchronized
    fun getRefreshTime(): LocalDateTime {
        val now = LocalDateTime.now()
        // The window is renewed from the time of the ask, not chained. With an end of 10:15, an
        // ask at 10:07 returns 10:15, an ask at exactly 10:15 returns 10:30, and an ask at 10:40
        // returns 10:55.
        if (!now.isBefore(refreshTime)) refreshTime = now.plus(OFFER_DURATION)
        return refreshTime
    }

    companion object {
        private val OFFER_DURATION: Duration = Duration.ofMinutes(15)

        @Volatile
        private var instance: OfferTimer? = null

        @JvmStatic
        fun getInstance(): OfferTimer {
            return instance ?: synchronized(this) {
                instance ?: OfferTimer().also { instance = it }
            }
        }
    }
}
