package com.pelsalin.net.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class CustomSwipeRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private var initialX: Float = 0f
    private var initialY: Float = 0f
    private var isHorizontalScroll = false
    private val horizontalScrollThreshold = 50
    private val verticalScrollThreshold = 100

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = ev.x
                initialY = ev.y
                // Each new gesture starts unclassified, so a flag from an earlier swipe never
                // carries over.
                isHorizontalScroll = false
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = abs(ev.x - initialX)
                val deltaY = abs(ev.y - initialY)

                // Horizontal scroll detection with a ratio check
                if (deltaX > horizontalScrollThreshold && deltaX > deltaY * 1.5f) {
                    isHorizontalScroll = true
                }

                // Small vertical movement outweighed by horizontal movement
                if (deltaY < verticalScrollThreshold && deltaX > deltaY) {
                    // Mostly horizontal so far, so don't intercept.
                    return false
                }
            }
             // Clears the flag when the gesture ends, so later events are not blocked.
             MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isHorizontalScroll = false
            }
        }

        // If it's a horizontal scroll, don't let the SwipeRefreshLayout intercept the event.
        // Otherwise, let it proceed with the default behavior.
        return if (isHorizontalScroll) false else super.onInterceptTouchEvent(ev)
    }
}
