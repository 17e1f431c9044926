/*
 * Shows a bottom sheet dialog with two panic alarm choices and reports the choice to the caller
 * through the two constructor callbacks. getChildView inflates the content and wires the buttons.
 * A tap on the normal button passes MODE_NORMAL to panicListener, and a tap on the silent button
 * passes MODE_ABNORMAL to silentPanicListener; each tap then dismisses the dialog.
 */
package hik.common.os.axalarmmodule.common.nexui

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import hik.common.os.axalarmmodule.common.R
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.utils.Util

class ControllerPanicAlarmDialog(
    val panicListener: ((mode: String) -> Unit),
    val silentPanicListener: ((mode: String) -> Unit)
) : BaseBottomFragmentDialog() {

    companion object {
        const val MODE_ABNORMAL = "abnormal" //静默报警  异常报警
        const val MODE_NORMAL = "normal" //正常报警
    }

    private var tvPanicAlarm: TextView? = null
    private var tvSilentPanicAlarm: TextView? = null
    private var tvNote: TextView? = null

    override fun getChildView(inflater: LayoutInflater): View? {
        val root = inflater.inflate(R.layout.controller_panic_alarm_layout, null)
        tvPanicAlarm = root.findViewById(R.id.tv_panic)
        tvSilentPanicAlarm = root.findViewById(R.id.tv_panic_silent)

        tvPanicAlarm?.setOnClickListener {
            panicListener.invoke(MODE_NORMAL)
            dismiss()
        }
        tvSilentPanicAlarm?.setOnClickListener {
            silentPanicListener.invoke(MODE_ABNORMAL)
            dismiss()
        }
        return root
    }

    /**
     * The title comes from a string resource and is looked up each time the property is read.
     */
    override val title: String? get() {
        return getString(R.string.ax_alarm_panic_alarm_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.apply {
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    // Both orientation branches set full width, a height of 210 dp converted to
                    // pixels for the current density, and bottom gravity, so the sheet is the same
                    // size in landscape and portrait.
                    setSize(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(this, 210.0f), Gravity.BOTTOM)

                }

                else -> {
                    setSize(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(this, 210.0f), Gravity.BOTTOM)
                }
            }
        }
    }

}
