/*
 * Shows an installation guide video for an alarm device inside a wizard. The fragment reads a
 * DeviceId from its arguments, then lazily looks up the device's data manager in the runtime
 * registry and its platform device info through the KMP dependencies. onViewCreated calls
 * initView, which hides the next button, picks one of four video paths and passes the full URL to
 * the media view. Instances should come from newInstance, because deviceIdOf requires the
 * "INTENT_DEVICE_ID" argument.
 */
package hik.common.os.axalarmmodule.wizard.fragment.instruction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.BundleCompat

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseFragment
import hik.common.os.axalarmmodule.common.model.DeviceId
import com.hikvision.hikconnect.axiom2.constant.AX2DeviceModel as AlarmDeviceModel
import hik.common.os.axalarmmodule.constant.getDeviceModel
import hik.common.os.axalarmmodule.databinding.FragmentWizardInstructionAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.wizard.fragment.DeviceOperateFragmentDialog

/**
 *Description : 智能 主机安装动画引导页
 */
class HostInstructionFragmentDialog : BaseFragment() {

    private lateinit var binding: FragmentWizardInstructionAxalarmmoduleBinding
    private val kmpDependencies by lazy { provideKmpDependencies() }
    private val deviceId by lazy { deviceIdOf(this) }
    /**
     * dataManager and alarmDeviceInfo both read deviceId, so touching either one reads the
     * arguments; this must happen only after the arguments are attached.
     */
    private val dataManager by lazy { dataManagerOf(this) }
    private val alarmDeviceInfo by lazy { alarmDeviceInfoOf(this) }

    companion object {
        const val pro_common_install_url = "appresource/dynamicmedia/video/pro_common_install.mp4"//安装视频动画 pro
        const val pro_m2_install_rul = "appresource/dynamicmedia/video/pro_m2_install.mp4"//安装视频动画 pro
        const val hostVideoUrl = "appresource/dynamicmedia/video/eco_install.mp4"//安装视频动画 eco
        const val lowPowerVideoUrl =
            "appresource/dynamicmedia/video/low_power_device_install.mp4"//安装视频动画 --> 低功耗设备

        fun newInstance(deviceId: DeviceId): HostInstructionFragmentDialog =
            HostInstructionFragmentDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("INTENT_DEVICE_ID", deviceId)
                }
            }

        private fun provideKmpDependencies(): AlarmMainKmpDependencies {
            return AlarmMainKmpDependenciesProvider.provide()
        }

        /**
         * requireArguments throws if no bundle is set, and requireNotNull throws if the bundle
         * holds no DeviceId under that key.
         */
        @JvmStatic fun deviceIdOf(fragment: HostInstructionFragmentDialog): DeviceId {
            return requireNotNull(
                BundleCompat.getParcelable(
                    fragment.requireArguments(),
                    "INTENT_DEVICE_ID",
                    DeviceId::class.java
                )
            )
        }

        @JvmStatic fun dataManagerOf(fragment: HostInstructionFragmentDialog): AXEcoDataManager =
            AlarmDeviceRuntimeRegistry.dataManager(fragment.deviceId.deviceSerial)

        /**
         * This yields null when the platform has no info for the kmpDeviceId; initView then keeps
         * the common pro video.
         */
        @JvmStatic fun alarmDeviceInfoOf(fragment: HostInstructionFragmentDialog): AlarmDeviceInfo? =
            fragment.kmpDependencies.getPlatformDeviceInfo
                .invoke(fragment.deviceId.kmpDeviceId)
                ?.toAlarmDeviceInfo()
    }

    private fun initView() {
        //隐藏下一步
        binding.tvInstruction?.setText(R.string.ax_alarm_host_install_tip)
        binding.rlInstallNext?.visibility = View.GONE
        val alarmDeviceInfo = alarmDeviceInfo
        var videoUrl = hostVideoUrl
        // For type 1, a null isLowPowerMode() selects the eco host video. Any non-null result
        // selects the low-power video.
        if (dataManager.deviceType == 1) {
            //主机
            videoUrl = if (dataManager.isLowPowerMode() == null) hostVideoUrl else lowPowerVideoUrl  //低功耗设备
        } else {
            // This is the default for every other device type. It stays in place when the info,
            // its model or its alarm device type is missing.
            videoUrl = pro_common_install_url
            alarmDeviceInfo?.let { deviceInfo ->
                deviceInfo.model?.let { deviceModel ->
                    deviceInfo.alarmDeviceType?.let { deviceType ->
                        videoUrl = when (AlarmDeviceModel.getDeviceModel(
                            deviceInfo.model!!,
                            deviceInfo.alarmDeviceType!!,
                            deviceInfo.customModel
                        )) {
                            // A model resolving to AX_PRO_M2 or AX_PRO_M2H gets the M2 video.
                            // Every other resolved model falls back to the common pro video.
                            AlarmDeviceModel.AX_PRO_M2,
                            AlarmDeviceModel.AX_PRO_M2H -> pro_m2_install_rul
                            else -> pro_common_install_url
                        }
                    }
                }
            }
        }
        binding.mediaView?.setMediaUrl(ExtDeviceModelInfo.getFullUrl(videoUrl))
    }

    /**
     * This closes the wizard only when the fragment is nested in a DeviceOperateFragmentDialog;
     * otherwise the call has no effect.
     */
    fun exitWizardConfig() {
        if (parentFragment is DeviceOperateFragmentDialog) {
            (parentFragment as DeviceOperateFragmentDialog).dismissAndRelease()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so initView must not run before this inflation. onViewCreated
        // guarantees that order.
        binding = FragmentWizardInstructionAxalarmmoduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

}
