package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import ezpm.dialog9.SubSystemHorizontalClickListener

/**
 * The bulk-operation bar ([Axiom2SubSystemBarView]) in its landscape form (layout
 * item_all_sub_system_axiom2_landscape): SubsysFragment finds it as
 * R.id.axiom2_sub_system_horizontal_view; ezpm.dialog9.SubSystemHorizontalClickListener takes its clicks.
 */
class Axiom2SubSystemHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Axiom2SubSystemBarView(context, attrs, defStyleAttr, R.layout.item_all_sub_system_axiom2_landscape) {

    override fun buttonClickListener(index: Int): View.OnClickListener = SubSystemHorizontalClickListener(this, index)
}
