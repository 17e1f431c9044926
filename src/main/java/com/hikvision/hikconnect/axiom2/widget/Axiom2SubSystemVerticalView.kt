package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import ezpm.dialog9.SubSystemVerticalClickListener

/**
 * The bulk-operation bar ([Axiom2SubSystemBarView]) in its portrait form (layout
 * item_all_sub_system_axiom2_verital): SubsysFragment finds it as
 * R.id.axiom2_sub_system_vertical_view; ezpm.dialog9.SubSystemVerticalClickListener takes its clicks.
 */
class Axiom2SubSystemVerticalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Axiom2SubSystemBarView(context, attrs, defStyleAttr, R.layout.item_all_sub_system_axiom2_verital) {

    override fun buttonClickListener(index: Int): View.OnClickListener = SubSystemVerticalClickListener(this, index)
}
