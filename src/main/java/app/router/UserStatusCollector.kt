package app.router

import com.zendavia.jedy_core_sdk.data.models.UserStatus
import kotlinx.coroutines.flow.FlowCollector
import app.history.ActivityHolder

class UserStatusCollector<T>(private val holder: ActivityHolder) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws if the upstream collector emits anything other than UserStatus.
        holder.activity.isPremium = (value as UserStatus) == UserStatus.PREMIUM
    }
}
