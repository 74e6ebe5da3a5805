package timer

import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

/**
 * The time window of the one-time offer: it starts the first time the offer asks for it in this
 * process and ends [OFFER_DURATION] later.
 */
class OfferTimer private constructor() {

    private val refreshTime: LocalDateTime = LocalDateTime.now().plus(OFFER_DURATION)

    /**
     * When the one-time offer ends and the page reloads.
     */
    fun getRefreshTime(): LocalDateTime = refreshTime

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
