/*
 * Every read goes to shared preferences first and then to resources, and the typed getters all
 * parse that string result.
 */
package config

import android.content.Context
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import java.util.Locale

/**
 * The SDK settings: the value stored under the key in the "jedy_sdk_settings" shared preferences,
 * else the one shipped in the app's resources.
 */
class SettingsStore(private val context: Context) {

    /**
     * Looked up on each access rather than cached; the platform keeps one instance per name, so
     * this only repeats a lookup.
     */
    private val preferences
        get() = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getString(key: ConfigKey): String =
        preferences.getString(key.key, null) ?: context.getString(key.defaultRes)

    /**
     * Any text other than "true" in any case gives false, for example "yes" or "1".
     */
    fun getBoolean(key: ConfigKey): Boolean = getString(key).trim().toBoolean()

    /**
     * " 5 " gives 5 after the trim; "5.0" or empty text gives the default.
     */
    fun getInt(key: ConfigKey, default: Int): Int = getString(key).trim().toIntOrNull() ?: default

    /** The enum constant the value names, in any case. */
    inline fun <reified T : Enum<T>> getEnum(key: ConfigKey): T =
        enumValueOf(getString(key).trim().uppercase(Locale.ROOT))

    companion object {
        const val PREFERENCES_NAME = "jedy_sdk_settings"
    }
}
