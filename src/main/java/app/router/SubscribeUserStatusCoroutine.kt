/*
 * Maps each preferences snapshot to its user status for UserStatusCollector. DataStore data never
 * completes, so this suspends until cancelled.
 */
package app.router

import com.zendavia.jedy_core_sdk.data.sources.local.datastore.preferencesDataStore
import app.history.ActivityHolder
import sdk.JedyAppsSDK
import kotlinx.coroutines.flow.map

suspend fun subscribeForUserStatus(holder: ActivityHolder) =
    JedyAppsSDK
        .getInstance()
        .application
        .preferencesDataStore
        .data
        .map { it.userStatus }
        .collect(UserStatusCollector(holder))
