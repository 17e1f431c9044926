/*
 * Bottom sheet dialog pinned to a height in pixels given by the caller. After the standard
 * creation, it clears the sheet container's background, turns off dragging and sets the peek
 * height. It then sizes the window to full width by that height and anchors it at the bottom. A
 * height of zero or less skips both blocks, so the dialog behaves like a plain BottomSheetDialog.
 */
package hik.pm.business.switches.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import hik.pm.business.switches.R

class FixedHeightBottomSheetDialog(
    context: Context,
    theme: Int,
    private val height: Int
) : BottomSheetDialog(context, theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 固定高度
        if (height > 0) {
            val bottomSheet = window?.findViewById<View>(MaterialR.id.design_bottom_sheet)
            // Makes the container transparent, so only the content layout's own background shows.
            bottomSheet?.setBackgroundColor(
                ContextCompat.getColor(context, R.color.business_sw_transparent)
            )
            val behavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
            behavior?.apply {
                // With dragging off, the sheet cannot be swiped away or resized by the user.
                isDraggable = false
                peekHeight = height
            }
        }

        // 调整高度
        if (height > 0) {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
            window?.setGravity(Gravity.BOTTOM)
        }
    }
}
