package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.axiom.subdevice.SecurityModeActions
import com.hikvision.hikconnect.axiom2.R
import ezpm.dialog9.SubSystemVerticalClickListener

/**
 * The subsystem page's bulk-operation bar in its portrait form (layout item_all_sub_system_axiom2_verital), written from its
 * callers: SubsysFragment finds it as R.id.axiom2_sub_system_vertical_view, the main adapters
 * enable it with setEnable (off on entering check mode, on again once a subsystem is checked or
 * check mode ends), and ezpm.dialog9.SubSystemVerticalClickListener hands its four buttons' clicks
 * (0 stay, 1 away, 2 disarm, 3 clear) to [securityModeActions].
 */
class Axiom2SubSystemVerticalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Receives the bulk operations; while it is null the buttons do nothing. */
    @JvmField
    var securityModeActions: SecurityModeActions? = null

    private val buttons: List<View>

    init {
        LayoutInflater.from(context).inflate(R.layout.item_all_sub_system_axiom2_verital, this, true)
        buttons = listOf<View>(findViewById(R.id.stay_ll), findViewById(R.id.away_ll), findViewById(R.id.disarm_ll), findViewById(R.id.clear_ll))
        buttons.forEachIndexed { index, button -> button.setOnClickListener(SubSystemVerticalClickListener(this, index)) }
    }

    fun setEnable(enable: Boolean) {
        buttons.forEach { it.isEnabled = enable }
    }
}
