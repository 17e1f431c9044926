/*
 * Lets a log level be picked from a spinner and saves it to the shared debug config. When a config
 * param is present with debug on, it also applies the level at once to the stream client, with
 * that config's log and xlog flags.
 */
package com.cydalin.debug

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import com.cydalin.R
import com.cydalin.common.GlobalHolder
import com.cydalin.common.StreamClientManager
import com.cydalin.common.ViewSwitcherManager
import com.cydalin.databinding.EzpmItemLogConfigBinding

class LogConfigLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewSwitcherManager: ViewSwitcherManager? = null
) : BaseDebugLayout(context, attrs, defStyleAttr, viewSwitcherManager), AdapterView.OnItemSelectedListener {

    private val itemLogConfigBinding = EzpmItemLogConfigBinding.inflate(layoutInflater, this, true)

    init {
        DebugSpinnerAdapter.setup(itemLogConfigBinding.logLevel, R.array.ezpm_log_level)
        val logConfig = DebugHolder.otherDebugConfig.decodeInt("MMKV_KEY_LOG_CONFIG")
        // Stored levels start at 1 and positions at 0, so a stored 3 selects position 2.
        itemLogConfigBinding.logLevel.setSelection(logConfig - 1)
        itemLogConfigBinding.logLevel.onItemSelectedListener = this
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Position 0 maps to level 1, so the saved value and the level passed to the client match.
        val logLevel = position + 1
        DebugHolder.otherDebugConfig.encode("MMKV_KEY_LOG_CONFIG", logLevel)
        GlobalHolder.configParam?.let {
            // The level is saved either way; only the live change needs the debug flag, and
            // missing log flags count as false.
            if (it.debug) {
                StreamClientManager.ezStreamClientManager.setLogPrintEnable(
                    GlobalHolder.configParam?.log ?: false,
                    GlobalHolder.configParam?.xlog ?: false,
                    logLevel
                )
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        /* ignore */
    }
}
