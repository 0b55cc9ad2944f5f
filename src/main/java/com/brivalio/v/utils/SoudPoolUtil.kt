package com.brivalio.v.utils

import android.content.Context
import com.garrilix.common.manager.SoundEffectManager

/** The coin sound of the reward fly-in (SoundEffectManager plays it with the app's context). */
object SoudPoolUtil {
    @JvmStatic
    fun getInstance() = this

    fun init(context: Context) {}

    fun playSound() = SoundEffectManager.playResultSound(2)
}
