/*
 * Every read and write goes to the private SharedPreferences file app_prefs, opened through
 * AppState.instance, except remove(), which may name another file. Writes use apply(), so they are
 * in memory at once and reach the disk later.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.AppState

/** The app's key-value settings (SharedPreferences). */
object PrefsStore {
    private const val NAME = "app_prefs"

    private fun prefs(name: String? = null): SharedPreferences =
        AppState.instance.getSharedPreferences(name ?: NAME, Context.MODE_PRIVATE)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs().getBoolean(key, default)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getInt(key: String, default: Int): Int = prefs().getInt(key, default)

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs().edit().putInt(key, value).apply()

    /**
     * A stored null never comes back from this method; the default takes its place.
     */
    @JvmStatic
    fun getString(key: String, default: String): String = prefs().getString(key, default) ?: default

    @JvmStatic
    fun putString(key: String, value: String) = prefs().edit().putString(key, value).apply()

    /**
     * Unlike getString, this returns null when the key is absent.
     */
    fun get(key: String): String? = prefs().getString(key, null)

    fun get(key: String, default: Boolean): Boolean = getBoolean(key, default)

    /**
     * A null value removes the key, since SharedPreferences treats putString(key, null) as a
     * removal.
     */
    fun put(key: String, value: String?) = prefs().edit().putString(key, value).apply()

    fun put(key: String, value: Boolean) = putBoolean(key, value)

    /** Removes the key from the named settings file, or from the app's when name is null. */
    fun remove(key: String, name: String?) = prefs(name).edit().remove(key).apply()
}
