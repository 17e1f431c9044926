/*
 * Shows a bottom-sheet tip before one alarm device enters register mode. The device's DeviceId
 * must be passed in the arguments under "INTENT_DEVICE_ID". A tap on the reminder text flips a
 * local flag and its check icon. On confirm the flag is saved for the current user. The flow then
 * branches on the device type from the device's runtime data manager, and the tip dismisses itself
 * on both branches.
 */
package hik.common.os.axalarmmodule.main.device

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.os.BundleCompat

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.add.AddSelectReceiverDialogFragment
import hik.common.os.axalarmmodule.add.registermode.RegisterModeActivity
import hik.common.os.axalarmmodule.cache.file.AlarmSPConstants
import hik.common.os.axalarmmodule.cache.file.AlarmSPUtils
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatString

/**
 * 进入注册模式提示
 *
 */
class RegisterModeTipDialog : BaseBottomFragmentDialog() {

    /**
     * Resolved on first use. The non-null assertion throws if the arguments lack this key, so the
     * dialog must always be created with it.
     */
    private val deviceId: DeviceId by lazy {
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    /**
     * Looked up by serial in the runtime registry, so that device's data must already be there
     * when confirm is tapped.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    private var contentView: View? = null

    private var btnConfirm: Button? = null

    private var tvReminder: TextView? = null

    /**
     * Starts false for each new dialog. Confirm saves whatever value it holds at that moment.
     */
    private var notReminder = false

    override val title: String? get() {
        return getString(R.string.ax_alarm_register_add)
    }

    override fun getChildView(inflater: LayoutInflater): View? {
        contentView = inflater.inflate(R.layout.layout_register_mode_tip_axalarm, null)
        return contentView
    }

    override fun initView() {
        super.initView()
        tvReminder = contentView?.findViewById<TextView>(R.id.tv_no_reminder).apply {
            this?.setOnClickListener {
                notReminder = !notReminder
                tvReminder?.setCompoundDrawablesRelativeWithIntrinsicBounds(if (notReminder) R.drawable.ic_checked_axalarm else R.drawable.ic_unchecked_axalarm, 0, 0, 0)
            }
        }
        contentView?.findViewById<TextView>(R.id.tv_tip)?.text = this.getFormatString(R.string.ax_alarm_register_guide_format, 7)
        btnConfirm = contentView?.findViewById<Button>(R.id.btn_confirm).apply {
            this?.setOnClickListener {
                // The key is built from the current user name, so the choice is stored separately
                // for each user.
                AlarmSPUtils.getInstance("AX_ALARM")
                        ?.put(AlarmSPConstants.getUserSPKey(dataManager.userName, "KEY_REGISTER_MODE_KEY"), notReminder)
                val deviceType = dataManager.deviceType
                // Type 3 shows the receiver selection dialog on the parent fragment manager. Every
                // other type opens the activity directly, which is skipped if the fragment has no
                // activity.
                if (deviceType == 3) {
                    val selectReceiverDialog = AddSelectReceiverDialogFragment
                            .newInstance("RegisterMode", isSingleAlarm = false, deviceId = deviceId)
                    selectReceiverDialog.show(parentFragmentManager, null)
                } else {
                    activity?.let { RegisterModeActivity.enter(it, deviceId) }
                }
                dismissAllowingStateLoss()
            }
        }
    }
}
