/*
 * Builder turns a dimension resource into pixels and a color resource into a color int; both stay
 * 0 if they are not set. getItemOffsets reserves size pixels under each qualifying item, and
 * onDraw fills exactly that gap, so both must use the same rule for which positions get a divider.
 */
package com.myapp.weimilan.utils.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal divider of the given size and color below every item but the last.
 */
class DividerDecoration private constructor(private val size: Int, color: Int) : RecyclerView.ItemDecoration() {
    /**
     * One Paint is reused for every rectangle, so drawing allocates nothing per frame.
     */
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With 3 items, positions 0 and 1 get size pixels below them and position 2 gets none; a
        // view that is being removed (NO_POSITION) gets none.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.set(0, 0, 0, size)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            // Layout puts the bottom margin first and the decoration offset after it, so the gap
            // starts below the margin; left and right follow the parent's padding.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(),
                (top + size).toFloat(), paint)
        }
    }

    class Builder(private val context: Context) {
        /**
         * Left at 0, build() gives a decoration that reserves and draws nothing; color 0 is fully
         * transparent.
         */
        private var size = 0
        private var color = 0

        fun sizeResId(@DimenRes id: Int): Builder {
            size = context.resources.getDimensionPixelSize(id)
            return this
        }

        fun colorResId(@ColorRes id: Int): Builder {
            color = ContextCompat.getColor(context, id)
            return this
        }

        fun build(): DividerDecoration = DividerDecoration(size, color)
    }
}
