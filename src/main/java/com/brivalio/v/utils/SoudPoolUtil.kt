/*
 * Holds one SoundPool of at most two streams that loads the coin sound on init; before init,
 * playSound does nothing.
 */
package com.brivalio.v.utils

import android.content.Context
import android.media.SoundPool
import com.brivalio.v.show.R

/** The coin sound of a reward landing. */
class SoudPoolUtil private constructor() {
    private var pool: SoundPool? = null
    private var sound = 0

    fun init(context: Context) {
        // Later init calls keep the first pool and the sound it loaded.
        if (pool != null) return
        pool = SoundPool.Builder().setMaxStreams(2).build().also { sound = it.load(context, R.raw.coin_or_withdraw_result_autio, 1) }
    }

    fun playSound() {
        pool?.play(sound, 1f, 1f, 1, 0, 1f)
    }

    companion object {
        private val INSTANCE = SoudPoolUtil()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
