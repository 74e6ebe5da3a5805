/*
 * Contract for components that receive session details and report whether they are enabled.
 */
package session

interface SessionSubscriber {
    fun onSessionDetails(details: SessionDetails)

    fun isEnabled(): Boolean

    data class SessionDetails(val sessionId: String)
    enum class SubscriberType {
        CRASHLYTICS, PERFORMANCE, MATT_SAYS_HI
    }
}
