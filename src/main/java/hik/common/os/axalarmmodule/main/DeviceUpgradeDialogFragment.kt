/*
 * A bottom-sheet dialog that asks the user to upgrade a device. It reads a DeviceId from its
 * arguments, which newInstance stores under "INTENT_DEVICE_ID". getChildView inflates the layout
 * and keeps the button and image views. initView then uses those views: it wires the upgrade
 * button and picks a device picture from the platform device info. onCreate fixes the sheet to
 * full width and 380dp height at the bottom of the screen.
 */
package hik.common.os.axalarmmodule.main

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.core.os.BundleCompat

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.Util
import com.hikvision.hikconnect.axiom2.constant.AX2DeviceModel as AlarmDeviceModel
import hik.common.os.axalarmmodule.constant.getDeviceModel
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo

class DeviceUpgradeDialogFragment : BaseBottomFragmentDialog() {
    /**
     * Fails on first access if the arguments or the DeviceId are missing, because requireArguments
     * throws and the parcelable is force-unwrapped.
     */
    private val deviceId by lazy {
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!.deviceSerial
    }

    /**
     * Keeps the whole DeviceId, because its kmpDeviceId is needed to look up device info in
     * initView.
     */
    private val deviceIdObj by lazy {
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    private val kmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    private var ivDevice: ImageView? = null
    private var btnUpgrade: Button? = null

    companion object {
        /**
         * This is the only shown way to create the dialog with the argument that the lazy readers
         * expect.
         */
        fun newInstance(deviceId: DeviceId): DeviceUpgradeDialogFragment {
            val fragment = DeviceUpgradeDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("INTENT_DEVICE_ID", deviceId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getChildView(inflater: LayoutInflater): View? {
        // A null parent means the root's layout params are not applied here; the base dialog
        // decides where the view goes.
        val view: View = inflater.inflate(R.layout.layout_device_upgrade_dialog_axalarm, null)
        btnUpgrade = view.findViewById(R.id.btn_upgrade)
        ivDevice = view.findViewById(R.id.iv_device)
        return view
    }

    override val title: String? get() {
        return getString(R.string.ax_alarm_device_upgrade)
    }

    override fun initView() {
        super.initView()
        btnUpgrade?.setOnClickListener {
            with(this@DeviceUpgradeDialogFragment) {
                // The upgrade flow starts only when the host is AlarmMainActivity; with any other
                // host, the click just dismisses the dialog.
                activity.let {
                    if(it is AlarmMainActivity){
                        it.gotoUpgradeDevice()
                    }
                }
                // dismissAllowingStateLoss avoids an exception if the click arrives after the
                // activity has saved its state.
                dismissAllowingStateLoss()
            }
        }

        val deviceInfo =
            kmpDependencies.getPlatformDeviceInfo(deviceIdObj.kmpDeviceId)
                ?.toAlarmDeviceInfo()
        val model = deviceInfo?.model
        val alarmDeviceType = deviceInfo?.alarmDeviceType
        // If the info, model or alarm type is missing, a default AX_ECO_NORMAL picture is shown
        // instead of resolving a model.
        if (deviceInfo == null || model == null || alarmDeviceType == null) {
            ivDevice?.setImageResource(AlarmDeviceModel.AX_ECO_NORMAL.settingImgResId)
            return
        }
        // customModel is passed along with model and type, so a custom variant can map to a
        // different setting image.
        val settingImgResId =
            AlarmDeviceModel.getDeviceModel(
                model,
                alarmDeviceType,
                deviceInfo.customModel
            ).settingImgResId
        ivDevice?.setImageResource(settingImgResId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Util.dip2px turns 380dp into pixels for the current screen density.
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(context, 380f), Gravity.BOTTOM)
    }

}
