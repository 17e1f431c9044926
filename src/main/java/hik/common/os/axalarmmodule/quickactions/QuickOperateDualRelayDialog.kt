/*
 * Bottom-sheet dialog that runs a two-channel relay device either as two separate relays or as a
 * shutter with rise and decline buttons. newInstance stores the device, its child relays and the
 * device id in the arguments as JSON strings. onCreate reads them back, dismisses early if any is
 * missing or unparseable, resolves the relays for each button by channel number, and builds the
 * presenter. Button clicks go to the presenter, which calls back showRelayStatus,
 * showShutterDialog and dismissShutterDialog. The countdown's stop button sends stopShutter for
 * the same relay.
 */
package hik.common.os.axalarmmodule.quickactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.databinding.DialogQuickOperateDualRelayAxalarmBinding
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.widget.CountDownDialog

class QuickOperateDualRelayDialog : BaseBottomFragmentDialog(), QuickOperateDualRelayContract.View {
    /**
     * Parsed from the arguments in onCreate; title and onViewCreated read it afterwards.
     */
    private lateinit var dualRelay: ExtDeviceInfo

    private lateinit var childRelayList: ArrayList<ExtDeviceInfo>

    /**
     * Falls back to an empty string when the argument is absent.
     */
    private val deviceId: String by lazy {
        arguments?.getString(DEVICE_ID_KEY) ?: ""
    }

    /**
     * Child relay on channel 1; relay2 uses channel 2. Either is null when no child has that
     * channel, and its button then does nothing in relay mode.
     */
    private var relay1: ExtDeviceInfo? = null

    private var relay2: ExtDeviceInfo? = null

    /**
     * Up and down relays come from the first shutter entry; they are null if there is no shutter
     * list, no matching action, or no child on that channel.
     */
    private var upRelay: ExtDeviceInfo? = null

    private var downRelay: ExtDeviceInfo? = null

    private var presenter: QuickOperateDualRelayPresenter? = null

    /**
     * Holds the latest countdown; each showShutterDialog call replaces it.
     */
    private var shutterDialog: CountDownDialog? = null

    companion object {
        private const val DUAL_RELAY_KEY = "DUAL_RELAY_KEY"
        private const val CHILD_RELAY_LIST_KEY = "CHILD_RELAY_LIST_KEY"
        private const val DEVICE_ID_KEY = "DEVICE_ID_KEY"
        /**
         * Both objects are written with JsonUtils under the keys that onCreate reads back.
         */
        fun newInstance(dualRelay: ExtDeviceInfo, childRelayList: ArrayList<ExtDeviceInfo>, deviceId: String): QuickOperateDualRelayDialog {
            val dialog = QuickOperateDualRelayDialog()
            val bundle = Bundle()
            bundle.putString(DUAL_RELAY_KEY, JsonUtils.toJson(dualRelay))
            bundle.putString(CHILD_RELAY_LIST_KEY, JsonUtils.toJson(childRelayList))
            bundle.putString(DEVICE_ID_KEY, deviceId)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Set in getChildView and cleared in onDestroyView, so every view access goes through ?.
     */
    private var binding: DialogQuickOperateDualRelayAxalarmBinding? = null

    override fun getChildView(inflater: LayoutInflater): View? {
        binding = DialogQuickOperateDualRelayAxalarmBinding.inflate(inflater)
        return binding?.root
    }

    /**
     * Reads dualRelay, so it is valid only after onCreate has parsed it.
     */
    override val title: String? get() {
        return dualRelay.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val serializableDualRelay = arguments?.getString(DUAL_RELAY_KEY)
        // A null or empty argument, or a failed parse, dismisses the dialog and stops setup.
        if (!serializableDualRelay.isNullOrEmpty()) {
            JsonUtils.formJson(serializableDualRelay, ExtDeviceInfo::class.java)?.let {
                dualRelay = it
            } ?: run {
                dismiss()
                return
            }
        } else {
            dismiss()
            return
        }
        val childRelay = arguments?.getString(CHILD_RELAY_LIST_KEY)
        if (!childRelay.isNullOrEmpty()) {
            JsonUtils.fromJsonToList(childRelay, ExtDeviceInfo::class.java)?.let {
                childRelayList = it.toCollection(ArrayList())
            } ?: run {
                dismiss()
                return
            }
        } else {
            dismiss()
            return
        }

        // find takes the first child with a matching channelNo.
        relay1 = childRelayList.find { it.channelNo == 1 }
        relay2 = childRelayList.find { it.channelNo == 2 }
        // The shutter's up/down channel names the child relay by its channel number
        upRelay = dualRelay.shutterList?.firstOrNull()?.channelInfo?.find { it.action == "up" }?.relayID
            ?.toInt()?.let { id ->
                childRelayList.find { it.channelNo == id }
            }
        // For example, an entry with action "down" and relayID "2" becomes 2 and picks the child
        // with channelNo 2. relayID must be numeric text, because toInt throws otherwise.
        downRelay = dualRelay.shutterList?.firstOrNull()?.channelInfo?.find { it.action == "down" }?.relayID
            ?.toInt()?.let { id ->
                childRelayList.find { it.channelNo == id }
            }

        // Built only after all the relays are resolved, since it needs the parsed dualRelay.
        presenter = QuickOperateDualRelayPresenter(this, dualRelay, deviceId)
        context?.let {
            // The height is 250dp converted to pixels; this step is skipped when there is no
            // context.
            setSize(-1, Util.dip2px(it, 250f))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        shutterDialog = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "relay" mode shows each relay's name and status icon; any other mode is treated as a
        // shutter with fixed labels.
        if (dualRelay.outputModeWorkMode == "relay") {
            // openStatus "on" shows the open icon; any other value, including null, shows the
            // closed icon.
            binding?.tvRelay1?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (relay1?.openStatus == "on") R.drawable.axalarm_quick_operate_open_icon else R.drawable.axalarm_quick_operate_closed_icon, 0, 0)
            binding?.tvRelay2?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (relay2?.openStatus == "on") R.drawable.axalarm_quick_operate_open_icon else R.drawable.axalarm_quick_operate_closed_icon, 0, 0)
            binding?.tvRelay1?.text = relay1?.name
            binding?.tvRelay2?.text = relay2?.name
        } else {
            binding?.tvRelay1?.setText(R.string.ax_alarm_rise)
            binding?.tvRelay1?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.axalarm_quick_operate_shutter_up, 0, 0)
            binding?.tvRelay2?.setText(R.string.ax_alarm_decline)
            binding?.tvRelay2?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.axalarm_quick_operate_shutter_down, 0, 0)
        }
        // The mode is checked again at click time; the button sends switchRelay in relay mode and
        // an upward shutter otherwise.
        binding?.tvRelay1?.setOnClickListener {
            if (dualRelay.outputModeWorkMode == "relay") {
                relay1?.let { presenter?.switchRelay(it) }
            } else {
                upRelay?.let { presenter?.shutter(it, true) }
            }
        }
        binding?.tvRelay2?.setOnClickListener {
            if (dualRelay.outputModeWorkMode == "relay") {
                relay2?.let { presenter?.switchRelay(it) }
            } else {
                downRelay?.let { presenter?.shutter(it, false) }
            }
        }
    }

    /**
     * A match is made only on relay1's serialNumber; any other id, even an unknown one, updates
     * relay2.
     */
    override fun showRelayStatus(status: String, relayId: String) {
        if (relay1?.serialNumber == relayId) {
            relay1?.openStatus = status
            binding?.tvRelay1?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                if (relay1?.openStatus == "on") R.drawable.axalarm_quick_operate_open_icon else R.drawable.axalarm_quick_operate_closed_icon,
                0,
                0
            )
        } else {
            relay2?.openStatus = status
            binding?.tvRelay2?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                if (relay2?.openStatus == "on") R.drawable.axalarm_quick_operate_open_icon else R.drawable.axalarm_quick_operate_closed_icon,
                0,
                0
            )
        }
    }

    /**
     * durationTime sets the countdown length, and isUp picks the title and stop-button text.
     */
    override fun showShutterDialog(durationTime: Int, isUp: Boolean) {
        shutterDialog = CountDownDialog.Builder()
            .setTitle(getString(if (isUp) R.string.ax_alarm_shutter_door_up else R.string.ax_alarm_shutter_door_down))
            .setTotalTime(durationTime)
            .setOperateText(getString(if (isUp) R.string.ax_alarm_stop_up_button else R.string.ax_alarm_stop_down_button))
            .setListener(object : CountDownDialog.CountDownListener {
                // When the countdown ends, the dialog closes without any presenter call.
                override fun onCountDownFinish() {
                    shutterDialog?.dismiss()
                }

                // Stops the relay that started the movement. upRelay and downRelay are non-null
                // here, because shutter() is only called through their ?.let.
                override fun onOperateClick() {
                    if (isUp) {
                        presenter?.stopShutter(upRelay!!)
                    } else {
                        presenter?.stopShutter(downRelay!!)
                    }
                }
            }).build()
        shutterDialog?.show(childFragmentManager, "shutter_dialog")
    }

    /**
     * Lets the presenter close the countdown, for example after a stop.
     */
    override fun dismissShutterDialog() {
        shutterDialog?.dismiss()
    }
}
