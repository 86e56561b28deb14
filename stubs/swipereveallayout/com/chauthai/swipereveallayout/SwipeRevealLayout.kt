// Stand-in for the SwipeRevealLayout library (com.chauthai.swipereveallayout), which no package
// registry serves: a FrameLayout whose front (last) child is dragged sideways to reveal the first
// child behind it. Only the members the app calls: setLockDrag and close.
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lockDrag = false
    private var downX = 0f
    private var startTranslation = 0f
    private var dragging = false

    private val front: View? get() = if (childCount > 1) getChildAt(childCount - 1) else null
    private val revealWidth: Float get() = if (childCount > 1) getChildAt(0).width.toFloat() else 0f

    fun setLockDrag(lock: Boolean) {
        lockDrag = lock
    }

    fun close(animation: Boolean) {
        val view = front ?: return
        if (animation) view.animate().translationX(0f).start() else view.translationX = 0f
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (lockDrag || front == null) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                startTranslation = front!!.translationX
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> dragging = abs(ev.x - downX) > touchSlop
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = front
        if (lockDrag || view == null) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                startTranslation = view.translationX
            }
            // The front child only slides right, between 0 and the first child's width, with no
            // regard to the layout's dragEdge attribute, which the library's SwipeRevealLayout
            // reads to choose the drag side and this stub ignores.
            MotionEvent.ACTION_MOVE ->
                view.translationX = (startTranslation + event.x - downX).coerceIn(0f, revealWidth)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val open = view.translationX > revealWidth / 2
                view.animate().translationX(if (open) revealWidth else 0f).start()
                dragging = false
            }
        }
        return true
    }
}
