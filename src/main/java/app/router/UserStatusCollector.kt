/*
 * Sets the holder's activity as premium exactly when each emitted status is PREMIUM, and clears it
 * otherwise.
 */
package app.router

import com.zendavia.jedy_core_sdk.data.models.UserStatus
import kotlinx.coroutines.flow.FlowCollector
import app.history.ActivityHolder

class UserStatusCollector(private val holder: ActivityHolder) : FlowCollector<UserStatus> {
    override suspend fun emit(value: UserStatus) {
        holder.activity.isPremium = value == UserStatus.PREMIUM
    }
}
