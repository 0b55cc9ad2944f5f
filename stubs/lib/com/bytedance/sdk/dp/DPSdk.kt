/* Stand-in for the drama content SDK (com.bytedance.sdk.dp), a content service that is not served here: after init and
   start it serves the dramas of stubs/res/raw/dp_catalog.json, pages and searches them, keeps the watch history in
   SharedPreferences and gives plain player widgets (DPPlayerFragment). */
package com.bytedance.sdk.dp

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.brivalio.v.show.R
import org.json.JSONArray

object DPSdk {
    private var context: Context? = null
    private var started = false
    internal val dramas = ArrayList<DPDrama>()

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
        started = false
        dramas.clear()
    }

    /** Loads the catalog; the listener hears the outcome on the main thread. */
    @JvmStatic
    fun start(listener: StartListener?) {
        Handler(Looper.getMainLooper()).post {
            val ctx = context
            if (ctx == null) {
                listener?.onStartComplete(false, "DPSdk未初始化")
                return@post
            }
            if (!started) load(ctx)
            started = true
            listener?.onStartComplete(true, "")
        }
    }

    @JvmStatic
    fun isStartSuccess() = started

    @JvmStatic
    fun factory(): IDPWidgetFactory = Factory

    fun interface StartListener {
        fun onStartComplete(success: Boolean, message: String)
    }

    private fun load(ctx: Context) {
        val categories = JSONArray(ctx.resources.openRawResource(R.raw.dp_catalog).bufferedReader().readText())
        for (c in 0 until categories.length()) {
            val category = categories.getJSONObject(c)
            val list = category.getJSONArray("dramas")
            for (i in 0 until list.length()) {
                val o = list.getJSONObject(i)
                dramas.add(DPDrama().apply {
                    id = o.getLong("id")
                    title = o.getString("title")
                    desc = o.getString("desc")
                    total = o.getInt("total")
                    status = o.getInt("status")
                    type = category.getString("name")
                    coverImage = "android.resource://${ctx.packageName}/drawable/${category.getString("cover")}"
                    index = 1
                })
            }
        }
    }

    private fun prefs() = context!!.getSharedPreferences("dp_sdk", Context.MODE_PRIVATE)

    /** History entries "id:episode", newest first. */
    private fun history() = prefs().getString("history", "")!!.split(',').filter { it.isNotEmpty() }

    internal fun record(drama: DPDrama, episode: Int) {
        val rest = history().filter { it.substringBefore(':') != drama.id.toString() }
        prefs().edit().putString("history", (listOf("${drama.id}:$episode") + rest).joinToString(",")).apply()
    }

    internal fun find(id: Long, episode: Int = 1) = dramas.find { it.id == id }?.let { d ->
        DPDrama().also {
            it.id = d.id; it.title = d.title; it.coverImage = d.coverImage; it.desc = d.desc; it.type = d.type
            it.status = d.status; it.total = d.total; it.index = episode
        }
    }

    private object Factory : IDPWidgetFactory {
        override fun createDramaDetail(params: DPWidgetDramaDetailParams): IDPWidget = DPPlayerFragment().apply {
            detail(find(params.dramaId, params.startIndex.coerceAtLeast(1)), params.config, params.startMs)
        }

        override fun createDraw(params: DPWidgetDrawParams): IDPWidget = DPPlayerFragment().apply {
            draw(dramas.mapNotNull { find(it.id) }, params.drawListener)
        }

        override fun searchDrama(query: String, isFuzzy: Boolean, page: Int, count: Int, callback: IDPWidgetFactory.DramaCallback) {
            val word = query.trim()
            reply(callback, dramas.filter { word.isNotEmpty() && if (isFuzzy) it.title.contains(word) else it.title == word }, page, count)
        }

        override fun requestDramaByCategory(category: String, page: Int, count: Int, callback: IDPWidgetFactory.DramaCallback) =
            reply(callback, dramas.filter { it.type == category }, page, count)

        override fun requestAllDrama(page: Int, count: Int, order: Boolean, callback: IDPWidgetFactory.DramaCallback) =
            reply(callback, dramas, page, count)

        override fun requestDrama(ids: List<Long>, callback: IDPWidgetFactory.DramaCallback) =
            reply(callback, ids.mapNotNull { id -> dramas.find { it.id == id } }, 1, ids.size)

        override fun getDramaHistory(page: Int, count: Int, callback: IDPWidgetFactory.DramaCallback) =
            reply(callback, history().mapNotNull { find(it.substringBefore(':').toLong(), it.substringAfter(':').toInt()) }, page, count)

        private fun reply(callback: IDPWidgetFactory.DramaCallback, list: List<DPDrama>, page: Int, count: Int) {
            val items = list.drop((page - 1).coerceAtLeast(0) * count).take(count).mapNotNull { find(it.id, it.index) }
            Handler(Looper.getMainLooper()).post { callback.onSuccess(items.toMutableList(), HashMap()) }
        }
    }
}

abstract class IDPAdListener

class DPDramaDetailConfig private constructor() {
    internal var bottomOffset = 0
    internal var dramaListener: IDPDramaListener? = null

    fun bottomOffset(dp: Int) = apply { bottomOffset = dp }
    /**
     * scriptTipsTopMargin ignores its margin and adListener below ignores its listener, where the
     * SDK keeps both for its detail page.
     */
    fun scriptTipsTopMargin(dp: Int) = this
    fun listener(listener: IDPDramaListener?) = apply { dramaListener = listener }
    fun adListener(listener: IDPAdListener?) = this

    companion object {
        /** Every mode gates episodes through the listener's isNeedBlock. */
        @JvmStatic
        fun obtain(mode: String) = DPDramaDetailConfig()
    }
}

class DPWidgetDramaDetailParams private constructor() {
    internal var config: DPDramaDetailConfig? = null
    internal var dramaId = 0L
    internal var startIndex = 1
    internal var startMs = 0

    fun detailConfig(config: DPDramaDetailConfig) = apply { this.config = config }
    fun id(id: Long) = apply { dramaId = id }
    fun index(index: Int) = apply { startIndex = index }
    fun currentDuration(ms: Int) = apply { startMs = ms }

    companion object {
        @JvmStatic
        fun obtain() = DPWidgetDramaDetailParams()
    }
}

class DPWidgetDrawParams private constructor() {
    internal var drawListener: IDPDrawListener? = null

    fun listener(listener: IDPDrawListener?) = apply { drawListener = listener }

    companion object {
        @JvmStatic
        fun obtain() = DPWidgetDrawParams()
    }
}
