/*
 * One shared Gson instance serves both directions, and toJson turns a null value into the JSON
 * text null.
 */
package unnamed

import com.google.gson.Gson

object JsonUtils {
    private val gson = Gson()

    fun toJson(any: Any?): String = gson.toJson(any)

    /** Null for null or malformed text. */
    fun <T> fromJson(json: String?, cls: Class<T>): T? =
        if (json == null) null else runCatching { gson.fromJson(json, cls) }.getOrNull()
}
