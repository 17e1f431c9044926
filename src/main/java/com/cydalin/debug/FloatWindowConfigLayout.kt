/*
 * Shows one switch for the float-window debug setting and saves its state to the shared debug
 * config, as 1 for on and 0 for off.
 */
package com.cydalin.debug

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import com.cydalin.common.ViewSwitcherManager
import com.cydalin.databinding.EzpmItemFloatWindowConfigBinding

class FloatWindowConfigLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewSwitcherManager: ViewSwitcherManager? = null
) : BaseDebugLayout(context, attrs, defStyleAttr, viewSwitcherManager), CompoundButton.OnCheckedChangeListener {
    private val itemFloatWindowConfigBinding = EzpmItemFloatWindowConfigBinding.inflate(layoutInflater, this, true)

    init {
        val swConfig =
            DebugHolder.otherDebugConfig.decodeInt("MMKV_KEY_FLOAT_WINDOW_CONFIG")
        // Any stored value other than 1 shows the switch as off.
        itemFloatWindowConfigBinding.floatWindowSwitch.isChecked = swConfig == 1
        // Attached after the initial state is set, so restoring the switch does not write it back.
        itemFloatWindowConfigBinding.floatWindowSwitch.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        DebugHolder.otherDebugConfig.encode("MMKV_KEY_FLOAT_WINDOW_CONFIG", if (isChecked) 1 else 0)
    }
}
