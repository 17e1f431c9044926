/*
 * Caps the measured height of the list at maxHeight from the given IntercomSounderSelectDialog,
 * while width is measured as usual.
 */
package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ezpm.dialog9.IntercomSounderSelectDialog

class `IntercomSounderSelectDialog$ActionSheetLayoutManager`(private val sheetState: IntercomSounderSelectDialog, context: Context) : LinearLayoutManager(context) {

    override fun setMeasuredDimension(childrenBounds: Rect, wSpec: Int, hSpec: Int) {
        // Return max height instead of MeasureSpec wrapping height
        val maxHeight = sheetState.maxHeight
        // AT_MOST keeps shorter content at its own size: 300px of rows under a 500px cap measures
        // 300, and 800px of rows measures 500.
        super.setMeasuredDimension(childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec(maxHeight.toInt(), View.MeasureSpec.AT_MOST))
    }
}
