/*
 * Shows a hidden float with the new level and the next level's withdrawal amount. showUpgrade
 * fills the float and schedules its own hiding. A tap opens LevelUpDialog. Both the tap and the
 * timer go through end(), which hides the float and passes the three level strings to the
 * listener. bindLifecycle ties stop() to the owner's destruction, so a pending hide is dropped.
 */
package com.brivalio.v.show.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brivalio.v.show.R
import com.brivalio.v.show.ui.dialog.LevelUpDialog
import com.lxj.xpopup.XPopup

/** A float that tells of a level reached; a tap shows the level dialog, and it leaves by itself after 5 s. */
class LevelUpgradeAccFloatView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var listener: LevelUpgradeListener? = null
    /**
     * New level, next level and the next level's amount, in that order. They are empty strings
     * until showUpgrade runs. An empty next level blanks the reward line in the float and gives
     * the dialog a null content.
     */
    private var level = arrayOf("", "", "")
    private val hide = Runnable { end() }

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_level_upgrade_acc, this, true)
        visibility = GONE
        setOnClickListener {
            XPopup.Builder(context).asCustom(LevelUpDialog(context, "您已升级为等级${level[0]}",
                if (level[1].isEmpty()) null else "到达等级${level[1]}可提现${level[2]}元")).show()
            end()
        }
    }

    fun bindLifecycle(owner: LifecycleOwner) = owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = stop()
    })

    fun setOnListener(listener: LevelUpgradeListener) {
        this.listener = listener
    }

    fun showUpgrade(newLevel: String?, nextLevel: String?, levelTx: String?) {
        level = arrayOf(newLevel.orEmpty(), nextLevel.orEmpty(), levelTx.orEmpty())
        findViewById<TextView>(R.id.tv_title).text = "升级到Lv${level[0]}"
        findViewById<TextView>(R.id.tv_content).text = if (level[1].isEmpty()) "" else "Lv${level[1]}可提现${level[2]}元"
        visibility = VISIBLE
        // Removes any earlier pending hide, so a second upgrade within 5 s restarts the full 5000
        // ms wait instead of hiding early.
        removeCallbacks(hide)
        postDelayed(hide, 5000)
    }

    private fun end() {
        // Lets end() report at most once per showing: stop() sets GONE, so any later call returns
        // here without calling the listener.
        if (visibility != VISIBLE) return
        stop()
        listener?.onLevelUpgradeClick(level[0], level[1], level[2])
    }

    fun stop() {
        removeCallbacks(hide)
        visibility = GONE
    }

    interface LevelUpgradeListener {
        fun onLevelUpgradeClick(newLevel: String, nextLevel: String, nextLevelTx: String)
    }
}
