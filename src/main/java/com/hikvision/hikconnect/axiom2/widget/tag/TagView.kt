/*
 * Wraps one child view in a checkable frame. While checked, it adds CHECKED_STATE_SET to its
 * drawable state so state-list drawables can react. setChecked and toggle change the flag and
 * refresh that state only when it actually changes.
 */
package com.hikvision.hikconnect.axiom2.widget.tag

import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout

internal class TagView constructor(context: Context) : FrameLayout(context), Checkable {
    private var checked: Boolean = false

    val tagView: View
        get() = getChildAt(0)

    override fun isChecked(): Boolean {
        return this.checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so merging CHECKED_STATE_SET below has room in the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (this.checked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun setChecked(isChecked: Boolean) {
        if (this.checked != isChecked) {
            this.checked = isChecked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        setChecked(!this.checked)
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(16842912)
    }
}
