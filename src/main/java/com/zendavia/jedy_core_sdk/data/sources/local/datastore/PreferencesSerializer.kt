/*
 * Converts Preferences to and from ProtoBuf bytes for DataStore, which calls readFrom on load and
 * writeTo on each update.
 */
package com.zendavia.jedy_core_sdk.data.sources.local.datastore

import androidx.annotation.Keep
import androidx.datastore.core.Serializer
import com.zendavia.jedy_core_sdk.data.models.Preferences
import kotlinx.serialization.decodeFromByteArray
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import java.io.InputStream
import java.io.OutputStream

@Keep
object PreferencesSerializer: Serializer<Preferences> {

    /**
     * DataStore uses this when no file exists yet.
     */
    override val defaultValue: Preferences
        get() = Preferences()

    override suspend fun readFrom(input: InputStream): Preferences {
        // Reads the whole stream into memory; malformed bytes make decoding throw.
        return ProtoBuf.decodeFromByteArray(input.readBytes())
    }

    override suspend fun writeTo(t: Preferences, output: OutputStream) {
        output.write(ProtoBuf.encodeToByteArray(t))
    }
}
