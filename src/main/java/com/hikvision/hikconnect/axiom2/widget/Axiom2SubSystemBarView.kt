package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.axiom.subdevice.SecurityModeActions
import com.hikvision.hikconnect.axiom2.R

/**
 * The subsystem page's bulk-operation bar, written from its callers: SubsysFragment finds its
 * portrait form ([Axiom2SubSystemVerticalView]) and its landscape form
 * ([Axiom2SubSystemHorizontalView]), the main adapters enable it with setEnable (off on entering
 * check mode, on again once a subsystem is checked or check mode ends), and each form's click
 * listener (ezpm.dialog9) hands its four buttons' clicks (0 stay, 1 away, 2 disarm, 3 clear) to
 * [securityModeActions]. The two forms differ only in their layout and their click-listener class.
 */
abstract class Axiom2SubSystemBarView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    layoutId: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Receives the bulk operations; while it is null the buttons do nothing. */
    @JvmField
    var securityModeActions: SecurityModeActions? = null

    /**
     * SubsysFragment's handler of a (subsystem id, action) operation. Taken from its call site
     * alone: no file shows the bar reporting one itself (its buttons act through
     * [securityModeActions]), so nothing calls it yet.
     */
    private var subSysListener: ((subSysId: Int, uiType: Int) -> Unit)? = null

    private val buttons: List<View>

    init {
        LayoutInflater.from(context).inflate(layoutId, this, true)
        buttons = listOf<View>(findViewById(R.id.stay_ll), findViewById(R.id.away_ll), findViewById(R.id.disarm_ll), findViewById(R.id.clear_ll))
        buttons.forEachIndexed { index, button -> button.setOnClickListener(buttonClickListener(index)) }
    }

    /** The form's own listener for button [index] (0 stay, 1 away, 2 disarm, 3 clear). */
    protected abstract fun buttonClickListener(index: Int): View.OnClickListener

    fun setSubSysListener(listener: (subSysId: Int, uiType: Int) -> Unit) {
        subSysListener = listener
    }

    fun setEnable(enable: Boolean) {
        buttons.forEach { it.isEnabled = enable }
    }
}
