/* Stand-in for the drama SDK's player widgets (com.bytedance.sdk.dp): a plain view that shows the drama and its episode
   where the video would be. An episode "plays" for EPISODE_MS while the page is resumed; a tap pauses or continues it.
   The detail widget moves through one drama's episodes, the draw widget through the catalog, each from its episode 1. */
package com.bytedance.sdk.dp

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brivalio.v.show.R

class DPPlayerFragment : Fragment(), IDPWidget {
    private var dramas: List<DPDrama> = emptyList()
    private var listener: IDPDrawListener? = null
    private var isDetail = false
    private var bottomOffset = 0
    private var position = 0
    private var episode = 1
    private var elapsed = 0L
    private var blocked = false
    private var paused = false
    private var ticking = false
    private var text: TextView? = null
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            elapsed += 1000
            if (elapsed >= EPISODE_MS) complete() else handler.postDelayed(this, 1000)
            render()
        }
    }

    internal fun detail(drama: DPDrama?, config: DPDramaDetailConfig?, startMs: Int) {
        isDetail = true
        dramas = listOfNotNull(drama)
        listener = config?.dramaListener
        bottomOffset = config?.bottomOffset ?: 0
        episode = drama?.index ?: 1
        elapsed = startMs.toLong()
    }

    internal fun draw(feed: List<DPDrama>, listener: IDPDrawListener?) {
        dramas = feed
        this.listener = listener
    }

    private val drama get() = dramas.getOrNull(position)
    private val dramaListener get() = listener as? IDPDramaListener

    private fun map(): MutableMap<String, Any> = drama!!.let {
        hashMapOf("drama_id" to it.id, "title" to it.title, "cover_image" to it.coverImage, "status" to it.status,
            "index" to episode, "total" to it.total)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ttdp_player, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        text = view.findViewById(R.id.ttdp_player_text)
        view.findViewById<View>(R.id.ttdp_player_bar).setPadding(0, 0, 0, (bottomOffset * resources.displayMetrics.density).toInt())
        view.setOnClickListener { onTap() }
        view.findViewById<TextView>(R.id.ttdp_prev).apply {
            text = if (isDetail) "上一集" else "上一部"
            setOnClickListener { move(-1) }
        }
        view.findViewById<TextView>(R.id.ttdp_next).apply {
            text = if (isDetail) "下一集" else "下一部"
            setOnClickListener { move(1) }
        }
        view.findViewById<View>(R.id.ttdp_drama_detail_close).apply {
            visibility = if (isDetail) View.VISIBLE else View.GONE
            setOnClickListener {
                listener?.onDPClose()
                activity?.finish()
            }
        }
        if (isDetail) {
            dramaListener?.onDPRequestStart(HashMap())
            if (drama == null) dramaListener?.onDPRequestFail(-1, "短剧不存在", HashMap())
            else dramaListener?.onDPRequestSuccess(mutableListOf(map()))
        }
        if (drama != null) show(if (isDetail) episode else 0, elapsed) else render()
    }

    /** Goes to an episode (detail) or a feed item (draw); the episode plays unless the listener blocks it. */
    private fun show(target: Int, startMs: Long = 0) {
        val d = drama ?: return
        if (isDetail) {
            if (target !in 1..d.total) return
            episode = target
        } else {
            position = Math.floorMod(target, dramas.size)
            episode = 1
        }
        stop()
        elapsed = startMs
        paused = false
        listener?.onDPPageChange(if (isDetail) episode else position, map())
        val gate = dramaListener
        blocked = gate != null && gate.isNeedBlock(drama, episode, map())
        render()
        if (blocked) ask() else play()
    }

    private fun ask() {
        val shown = episode
        dramaListener?.showAdIfNeeded(drama, IDPDramaListener.Callback {
            if (blocked && shown == episode) play()
        }, map())
    }

    private fun play() {
        blocked = false
        listener?.onDPVideoPlay(map())
        if (isDetail) DPSdk.record(drama!!, episode)
        if (isResumed) start()
        render()
    }

    private fun move(step: Int) = show((if (isDetail) episode else position) + step)

    private fun onTap() {
        if (drama == null) return
        if (blocked) return ask()
        paused = !paused
        if (paused) {
            stop()
            listener?.onDPVideoPause(map())
        } else {
            listener?.onDPVideoContinue(map())
            start()
        }
        render()
    }

    private fun complete() {
        stop()
        listener?.onDPVideoCompletion(map())
        if (!isDetail || episode < drama!!.total) return move(1)
        elapsed = 0
        paused = true
        listener?.onDPVideoOver(map())
    }

    private fun start() {
        if (ticking || blocked || paused || drama == null) return
        ticking = true
        handler.postDelayed(tick, 1000)
    }

    private fun stop() {
        ticking = false
        handler.removeCallbacks(tick)
    }

    private fun render() {
        val view = view ?: return
        val d = drama
        view.findViewById<TextView>(R.id.ttdp_drama_detail_title).text = d?.title ?: ""
        text?.text = when {
            d == null -> "暂无内容"
            blocked -> "第${episode}集 未解锁"
            else -> "第${episode}集 / 共${d.total}集\n${if (paused) "已暂停" else "播放中"} ${clock(elapsed)} / ${clock(EPISODE_MS)}"
        }
    }

    private fun clock(ms: Long) = "%d:%02d".format(ms / 60000, ms / 1000 % 60)

    override fun onResume() {
        super.onResume()
        start()
    }

    override fun onPause() {
        super.onPause()
        stop()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) stop() else if (isResumed) start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stop()
        text = null
    }

    override fun getFragment(): Fragment = this

    override fun setCurrentDramaIndex(index: Int) {
        if (view == null) episode = index else if (index != episode) show(index)
    }

    override fun destroy() {
        stop()
        listener = null
    }

    companion object {
        /**
         * Every episode lasts this fixed 30 s here, whatever the drama, where the SDK's player
         * runs for the length of the episode's video.
         */
        const val EPISODE_MS = 30_000L
    }
}
