/*
 * A text view that draws a grey ring and a red arc growing clockwise from the top as progress runs
 * from 0 to 1, with a label showing the percentage. refresh starts a turn only from state 0. The
 * end of the animation moves to state 2 only when progress reached 1. claimReward cancels the turn
 * and returns to 0. Every state change is sent to the listener.
 */
package com.brivalio.v.show.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 转圈红包: a ring that turns full in [TURN_MS]; full (state 2) its red envelope can be taken, by
 * itself for type 1, through its dialog for type 2.
 */
class CircleRedEnvelopeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    interface OnCircleRedEnvelopeListener {
        fun onStateChanged(state: Int) {}
    }

    var type = 1
        set(value) {
            field = value
            // Changing type relabels at once; while not full, type 2 shows 转圈红包 instead of 自动红包.
            showState()
        }

    /** 0: waiting, 1: turning, 2: full. */
    var state = 0
        private set
    private var progress = 0f
    private var listener: OnCircleRedEnvelopeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val turn = ValueAnimator.ofFloat(0f, 1f).setDuration(TURN_MS).apply {
        addUpdateListener {
            progress = it.animatedValue as Float
            showState()
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (progress >= 1f) setState(2)
            }
        })
    }

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#FFFF3D5A"))
        showState()
    }

    fun setOnCircleRedEnvelopeListener(listener: OnCircleRedEnvelopeListener) {
        this.listener = listener
    }

    /** Starts turning again unless it is turning or full. */
    fun refresh() {
        if (state == 0) {
            setState(1)
            turn.start()
        }
    }

    fun claimReward() {
        // progress is zeroed before cancel because cancel also fires onAnimationEnd, whose
        // progress check then keeps the cancelled turn from becoming full.
        progress = 0f
        turn.cancel()
        setState(0)
    }

    private fun setState(state: Int) {
        this.state = state
        showState()
        listener?.onStateChanged(state)
    }

    private fun showState() {
        // When full, the label offers the claim; otherwise progress 0.456 reads 45%, since toInt
        // truncates.
        text = if (state == 2) "领取红包" else "${if (type == 1) "自动" else "转圈"}红包 ${(progress * 100).toInt()}%"
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is 6dp wide, and the ring is inset by that width so the stroke stays inside
        // the view.
        val w = resources.displayMetrics.density * 6
        paint.strokeWidth = w
        val ring = RectF(w, w, width - w, height - w)
        paint.color = Color.parseColor("#FFE0E0E0")
        canvas.drawOval(ring, paint)
        paint.color = Color.parseColor("#FFFF3D5A")
        // The sweep starts at -90°, the top, so a progress of 0.25 draws the quarter from 12 to 3
        // o'clock.
        canvas.drawArc(ring, -90f, 360 * progress, false, paint)
        // super draws after the ring, so the label sits on top of it.
        super.onDraw(canvas)
    }

    companion object {
        const val TURN_MS = 10_000L
    }
}
