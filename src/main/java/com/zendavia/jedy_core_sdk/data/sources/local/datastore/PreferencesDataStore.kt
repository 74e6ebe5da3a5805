/*
 * Gives each Application a DataStore that keeps Preferences in a file, encoded by
 * PreferencesSerializer.
 */
package com.zendavia.jedy_core_sdk.data.sources.local.datastore

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.zendavia.jedy_core_sdk.data.models.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The top-level delegate yields one shared instance, and SupervisorJob keeps one failed job from
 * cancelling the IO scope.
 */
val Application.preferencesDataStore: DataStore<Preferences>
    by dataStore(
        fileName = "preferences.json",
        serializer = PreferencesSerializer,
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    )
