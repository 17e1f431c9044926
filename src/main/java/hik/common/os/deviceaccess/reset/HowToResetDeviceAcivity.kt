/*
 * Hosts the how-to-reset screen in the device-adding flow. onCreate reads the device type and the
 * YS flag from the shared AddDeviceDataInstance and the doorbell hint flag from the intent.
 * initView then picks a reset-instruction fragment by type, sets the title and registers this
 * activity as that fragment's delegate. When the fragment reports completion, onCompleteReset
 * routes to the next step of the flow, again chosen by device type. initData must run before
 * initView, because initView reads the fields that initData fills.
 */
package hik.common.os.deviceaccess.reset

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.ActivityHowToResetBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType

@Route(path = "/addModule/device/reset/how-to")
class HowToResetDeviceAcivity : BaseActivity(), ResetCompleteDelegate {
    companion object {
        /**
         * This is a boolean extra that defaults to false when absent. When it is true for one of
         * the listed doorbell or chime types, the after-add-failed fragment and its title replace
         * the normal doorbell fragment.
         */
        const val KEY_IS_WIFI_DOOR_BELL_RESET_HINT = "key_is_wifi_doorbell_reset_hint"
    }

    private lateinit var binding: ActivityHowToResetBinding
    /**
     * It is set in initData from the shared add-device data and read again in onCompleteReset to
     * choose the next step.
     */
    var deviceType: AddDeviceType? = null
    private var isYSDevice: Boolean = false
    private var isWifiDoorbellReset: Boolean = false


    private fun initData() {
        deviceType = AddDeviceDataInstance.instance.addDeviceType
        isYSDevice = AddDeviceDataInstance.instance.isYSDevice()
        isWifiDoorbellReset = intent.getBooleanExtra(KEY_IS_WIFI_DOOR_BELL_RESET_HINT, false)
    }

    private fun initView() {
        binding.titleBar.addBackButtonFinish()
        // This is the default title; the SOLAR_IPC, ALARM_AX2 and after-add-failed doorbell
        // branches below overwrite it.
        binding.titleBar.setTitle(R.string.hc_add_reset_device)

        val resetFragment = when (deviceType) {
            AddDeviceType.SOLAR_IPC -> {
                binding.titleBar.setTitle(R.string.hc_blue_light_not_flash_title)
                HowToResetSolarFragment.getInstance(
                    deviceType = deviceType,
                    isYSDev = isYSDevice
                )
            }

            AddDeviceType.WIRELESS_ALARMHOST,
            AddDeviceType.AXIOM_HUB,
            AddDeviceType.ALARM_AX2 -> {
                val fragment = HowToResetAlarmHostFragment.getInstance(
                    deviceType = deviceType,
                    isYSDev = isYSDevice
                )
                // Only ALARM_AX2 gets the network-reset title; WIRELESS_ALARMHOST and AXIOM_HUB
                // keep the default title.
                if (deviceType == AddDeviceType.ALARM_AX2) {
                    binding.titleBar.setTitle(R.string.reset_network)
                }
                fragment
            }

            AddDeviceType.OBLATIX_C6N_IPC,
            AddDeviceType.CUSTOM_C6N_IPC,
            AddDeviceType.WIRELESS_IPC,
            AddDeviceType.C1C_IPC,
            AddDeviceType.C3WN_IPC,
            AddDeviceType.C3N_IPC -> {
                HowResetWirelessIpcFragment.getInstance(
                    deviceType = deviceType,
                    isYsDev = isYSDevice
                )
            }

            else -> {
                // This branch covers the types not matched above. Doorbells and chimes in this
                // list get a doorbell fragment. Everything else, including a null type, falls back
                // to the wireless IPC fragment.
                if (deviceType in listOf(
                        AddDeviceType.DOORBELL_FIRST_GENERAL_WIRELESS,
                        AddDeviceType.DOORBELL_SECOND_GENERAL,
                        AddDeviceType.YS_DOORBELL,
                        AddDeviceType.YS_DOORBELL_C,
                        AddDeviceType.YS_CHIME,
                        AddDeviceType.YS_CHIME_DS_HDWC,
                        AddDeviceType.YS_DS_HD,
                        AddDeviceType.YS_DS_HD2,
                        AddDeviceType.OBLATIX_YS_LC1,
                        AddDeviceType.CUSTOM_YS_LC1
                    )
                ) {
                    if (isWifiDoorbellReset) {
                        binding.titleBar.setTitle(R.string.auto_wifi_cer_config_title3)
                        HowResetDoorBellAfterAddFailedFragment.getInstance(
                            deviceType = deviceType,
                            isYSDev = isYSDevice
                        )
                    } else {
                        HowResetDoorBellFragment.getInstance(
                            deviceType = deviceType,
                            isYsDev = isYSDevice
                        )
                    }
                } else {
                    HowResetWirelessIpcFragment.getInstance(
                        deviceType = deviceType,
                        isYsDev = isYSDevice
                    )
                }
            }
        }

        // commitAllowingStateLoss avoids the exception that commit throws when the activity's
        // state has already been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.framelayout, resetFragment)
            .commitAllowingStateLoss()

        // The delegate is set on the same instance that was passed to replace, so that fragment's
        // onCompleteReset calls reach this activity.
        resetFragment.delegate = this
    }

    override fun onCompleteReset() {
        // The next step again depends on deviceType. For example, an ALARM_AX2 reset leads to the
        // AP open-device-WiFi step. SOLAR_IPC, THERMAL_DETECTOR and the chimes just close this
        // screen.
        when (deviceType) {
            AddDeviceType.WIRELESS_ALARMHOST -> DeviceAccessRouter.startSmartWifiConfig(this)
            AddDeviceType.AXIOM_HUB,
            AddDeviceType.ALARM_AX2 -> DeviceAccessRouter.startApOpenDeviceWifi(this)

            AddDeviceType.WIRELESS_IPC,
            AddDeviceType.OBLATIX_C6N_IPC,
            AddDeviceType.CUSTOM_C6N_IPC -> intent2activity(IpcRestartHintActivity::class.java)

            AddDeviceType.OBLATIX_YS_LC1,
            AddDeviceType.CUSTOM_YS_LC1,
            AddDeviceType.C1C_IPC,
            AddDeviceType.C3WN_IPC,
            AddDeviceType.C3N_IPC -> DeviceAccessRouter.startApInputWifiOrNext(this)

            AddDeviceType.DOORBELL_FIRST_GENERAL_WIRELESS -> {
                DeviceAccessRouter.startQrCodeConfig(this, mode = 0)
            }

            AddDeviceType.THERMAL_DETECTOR,
            AddDeviceType.SOLAR_IPC,
            AddDeviceType.YS_CHIME,
            AddDeviceType.YS_CHIME_DS_HDWC -> {
                finish()
            }

            AddDeviceType.DOORBELL_SECOND_GENERAL,
            AddDeviceType.YS_DOORBELL,
            AddDeviceType.YS_DOORBELL_C,
            AddDeviceType.YS_DS_HD,
            AddDeviceType.YS_DS_HD2 -> {
                DeviceAccessRouter.startApOpenDeviceWifi(this)
            }

            else -> {
                // Reached for a null type and any type not listed above.
                intent2activity(IpcRestartHintActivity::class.java)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so the orientation is applied before the base
        // activity's setup.
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        binding = ActivityHowToResetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
        initView()

    }
}
