/*
 * Spaces a two-column RecyclerView grid: each item gets a bottom gap and a gap on one side, chosen
 * from the parity of its position and the locale's text direction.
 */
package com.hikvision.hikconnect.axiom2.main

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ezpm.density.DensityUtils

class GridItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val horizontalSpacing = DensityUtils.dpToPx(context, 4f)
    private val verticalSpacing = DensityUtils.dpToPx(context, 9f)
    /**
     * Read once here, so a later locale change is not seen by this instance.
     */
    private val isRtl = TextUtils.getLayoutDirectionFromLocale(context.resources.configuration.locale) == View.LAYOUT_DIRECTION_RTL

    /**
     * In LTR, position 4 (even) gets the horizontal gap on its left and position 5 on its right,
     * and RTL swaps them. A position of -1 gives -1 % 2 == -1, so it takes the odd branch.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!isRtl) {
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.set(horizontalSpacing, 0, 0, verticalSpacing)
            } else {
                outRect.set(0, 0, horizontalSpacing, verticalSpacing)
            }
        } else {
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.set(0, 0, horizontalSpacing, verticalSpacing)
            } else {
                outRect.set(horizontalSpacing, 0, 0, verticalSpacing)
            }
        }
    }
}
