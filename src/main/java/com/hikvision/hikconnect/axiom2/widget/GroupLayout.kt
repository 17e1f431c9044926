package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Container of a group of setting rows in the axiom2 layouts. The screens only show, hide and
 * click it as a whole; the rows are laid out as a LinearLayout lays them out.
 */
class GroupLayout : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
