/*
 * Sets the spacing around RecyclerView items, choosing the rule by layout manager: grid, linear or
 * staggered grid. For both grid kinds, horizontalSpacing is first rounded to a multiple of the
 * column count. Each cell then gets left and right shares based on its column, so every cell loses
 * the same width while gaps stay equal. includeEdge adds outer margins. The layout manager is
 * cached on the first call, and the rounded spacing is written back into the field.
 */
package com.a3733.cwbgamebox.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * @verticalSpacing 垂直间距
 * @horizontalSpacing 水平间距
 * @includeEdge 是否包括边缘
 */
class RecycleViewItemDecoration(private val verticalSpacing: Int, private var horizontalSpacing: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {

    constructor(space: Int, includeEdge: Boolean) : this(space,space,includeEdge)

    private var layoutManager: RecyclerView.LayoutManager? = null
    private var spanCount = 0

    /**
     * 将间距调整为最接近的 spanCount 的整数倍
     * */
    private fun calculateSpacing(spanCount: Int, space: Int): Int {
        // spanCount must be positive. Examples with spanCount 3: space 10 has remainder 1 and
        // rounds down to 9; space 11 has remainder 2 and rounds up to 12; a tie rounds up.
        val remainder = space % spanCount
        return if (remainder == 0) {
            space
        } else {
            val other = spanCount - remainder
            if (remainder < other) {
                space - remainder
            } else {
                space + other
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The manager is taken from the first parent seen, and later calls reuse it.
        if (layoutManager == null) {
            layoutManager = parent.layoutManager
        }
        val layoutManager = layoutManager
        // GridLayoutManager extends LinearLayoutManager, so this check has to come before the
        // linear branch.
        if (layoutManager is GridLayoutManager) {
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            val size = layoutManager.spanSizeLookup.getSpanSize(childAdapterPosition)
            // An item spanning 2 of 4 spans gives 2 columns for its row.
            val column = layoutManager.spanCount / size
            val index = layoutManager.spanSizeLookup.getSpanIndex(childAdapterPosition, column)
            // The rounded value is stored, so later calls start from it.
            horizontalSpacing = calculateSpacing(column, horizontalSpacing)

            val phoneWillUse = index % column
            if (includeEdge) {
                if (column > 1) {
                    // With spacing 12 and 3 columns, the left/right shares are 12/4, 8/8 and 4/12:
                    // each cell loses 16, and the gaps between cells are 12.
                    outRect.left = horizontalSpacing - phoneWillUse * horizontalSpacing / column
                    outRect.right = (phoneWillUse + 1) * horizontalSpacing / column
                } else {
                    outRect.left = horizontalSpacing
                    outRect.right = horizontalSpacing
                }
                // Only the first row gets a top margin, while every row gets a bottom margin, so
                // rows end up one verticalSpacing apart.
                if (childAdapterPosition < column) {
                    outRect.top = verticalSpacing
                }
                outRect.bottom = verticalSpacing
            } else {
                if (column > 1) {
                    // With spacing 12 and 3 columns, the shares are 0/8, 4/4 and 8/0: each cell
                    // loses 8, and the outer edges stay flush.
                    outRect.left = phoneWillUse * horizontalSpacing / column
                    outRect.right = horizontalSpacing - (phoneWillUse + 1) * horizontalSpacing / column
                } else {
                    outRect.left = 0
                    outRect.right = 0
                }
                if (childAdapterPosition >= column) {
                    outRect.top = verticalSpacing
                }
            }
        } else if (layoutManager is LinearLayoutManager) {
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            val orientation = layoutManager.orientation
            // Without edges, every item except the first gets a left gap. With edges, the first
            // item also gets a left margin, and every item gets right, top and bottom margins.
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                if (!includeEdge) {
                    if (childAdapterPosition != 0) {
                        outRect.left = horizontalSpacing
                    }
                } else {
                    if (childAdapterPosition == 0) {
                        outRect.left = horizontalSpacing
                    }
                    outRect.top = verticalSpacing
                    outRect.right = horizontalSpacing
                    outRect.bottom = verticalSpacing
                }
            } else {
                // Same pattern as the horizontal case, turned vertical: only the first item gets
                // the top margin.
                if (includeEdge) {
                    if (childAdapterPosition == 0) {
                        outRect.top = verticalSpacing
                    }
                    outRect.right = horizontalSpacing
                    outRect.left = horizontalSpacing
                    outRect.bottom = verticalSpacing
                } else {
                    if (childAdapterPosition != 0) {
                        outRect.top = verticalSpacing
                    }
                }
            }
        } else if (layoutManager is StaggeredGridLayoutManager) {
            // The span count and the rounded spacing are computed once and then cached.
            if (spanCount == 0) {
                spanCount = layoutManager.spanCount
                horizontalSpacing = calculateSpacing(spanCount, horizontalSpacing)
            }
            val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            val spanIndex = layoutParams.spanIndex
            outRect.top = verticalSpacing
            if (includeEdge) {
                // Uses the same split as the grid branch, with the item's spanIndex from its
                // layout params.
                outRect.left = horizontalSpacing - spanIndex * horizontalSpacing / spanCount
                outRect.right = (spanIndex + 1) * horizontalSpacing / spanCount
            } else {
                outRect.left = spanIndex * horizontalSpacing / spanCount
                outRect.right = horizontalSpacing - (spanIndex + 1) * horizontalSpacing / spanCount
            }
        }
    }
}
