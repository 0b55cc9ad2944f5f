/*
 * Plays short sound effects through three MediaPlayer fields held in a singleton and kept between
 * calls, all created from AppState.context. Result sounds are chosen by an integer type. Click
 * sounds play one shared clip through two separate players, and only one of them checks a stored
 * preference. Exceptions thrown during playback are caught and only printed, so they never reach
 * the caller.
 */
package com.garrilix.common.manager

import android.media.MediaPlayer
import com.garrilix.common.R
import com.garrilix.common.app.AppState
import unnamed.PrefsStore

object SoundEffectManager {

    /**
     * Type codes matched by playResultSound; getLotteryRunningType exposes 3 to callers.
     */
    private var coinResultType = 2
    private var lotteryRunningType = 3
    private var withdrawResultType = 6
    private var clickPlayer: MediaPlayer? = null
    private var clickVoicePlayer: MediaPlayer? = null
    private var resultPlayer:MediaPlayer? = null

    @JvmStatic
    fun playResultSound(type:Int) {
        try {
            // Types 2 and 6 share one clip and 3 plays the lottery clip; a new player releases the
            // previous one. Any other type creates nothing, so the player from the previous call
            // is started again.
            if(type == coinResultType || type == withdrawResultType){
                resultPlayer?.release()
                resultPlayer = MediaPlayer.create(AppState.context,R.raw.coin_or_withdraw_result_autio)
            } else if(type == lotteryRunningType){
                resultPlayer?.release()
                resultPlayer = MediaPlayer.create(AppState.context,R.raw.nine_lottery_running_audio)
            }
            resultPlayer?.setVolume(1f,1f)
            // When resultPlayer is null, isPlaying == false evaluates false, so nothing starts.
            if(resultPlayer?.isPlaying == false){
                resultPlayer?.start()
                resultPlayer?.setOnCompletionListener { mp ->

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getLotteryRunningType(): Int {
        return lotteryRunningType
    }

    /**
     * Skips everything when the KEY_CLICK_VOICE preference is false, which defaults to true.
     * Unlike playClick, it calls start even while the clip is already playing.
     */
    fun playClickVoice() {
        // Check the condition before performing any operation
        if (!PrefsStore.getBoolean("KEY_CLICK_VOICE", true)) {
            return
        }

        try {
            if (clickVoicePlayer == null) {
                clickVoicePlayer = MediaPlayer.create(AppState.context, R.raw.answer_btn_click)
            }
            clickVoicePlayer?.setVolume(0.3f, 0.3f)
            clickVoicePlayer?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses its own player and ignores the preference, and a tap that arrives while the clip is
     * still playing is dropped.
     */
    fun playClick() {
        try {
            if (clickPlayer == null) {
                clickPlayer = MediaPlayer.create(AppState.context, R.raw.answer_btn_click)
            }
            clickPlayer?.setVolume(0.3f, 0.3f)

            if (clickPlayer?.isPlaying == false) {
                clickPlayer?.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
