/*
 * Gathers route path strings, and the extra keys that go with each route, in nested objects, one
 * per target screen or service. Each PATH is a compile-time constant built by string templates
 * from a group prefix, so changing a prefix changes every path that uses it. Keys sit next to the
 * path they belong to. A key only matches when the sending side and the reading side use exactly
 * the same string.
 */
package hik.common.os.deviceaccess.base.unionlib.aroutes

/**
 * 跳转路径集合
 */
object RoutePathConstants {

    /**
     * 实现方仓库接入路径常量
     */
    object AddComponentModule {
        // 建议扩展仓库统一前缀定义
        object ActivatePath {
            /**
             * Resolves to "/addComponentModule/device/active". groupValue is declared further
             * down, but as a compile-time const it can be referenced before its declaration.
             */
            const val PATH = "${groupValue}/device/active"
            const val KEY_DEVICE_INFO = "key_sadp_device_info"
        }

        const val groupValue = "/addComponentModule"
    }

    /**
     * 添加设备组件路径 卡位ID
     */
    object GroupAddModule {
        /**
         * Prefix for most paths in this group; for example, DeviceTypeChoosePath becomes
         * "/addModule/device/choose/type".
         */
        const val groupValue = "/addModule"

        // 基础路径
        const val baseGroupValue = "/addModuleBase"

        object NewApConnectWifiPath {
            /**
             * Built from baseGroupValue, giving "/addModuleBase/apconfig/new" instead of an
             * /addModule path. ApInputWifiInfoPath does the same.
             */
            const val PATH = "$baseGroupValue/apconfig/new"
        }

        object YsApConnectWifiPath {
            const val PATH = "$groupValue/apconfig/ys"
        }

        object NetConfigFailPath {
            const val PATH = "$groupValue/netconnect/result/fail"
        }

        object ApNetConfigFailPath {
            const val PATH = "$groupValue/netconnect/result/ap-fail"
        }

        object NormalWifiConnectFailPath {
            const val PATH = "$groupValue/netconnect/result/wifi-fail"
        }

        object SimpleApNetConfigFailPath {
            const val PATH = "$groupValue/netconnect/result/simple-ap-fail"
        }

        object LineConnectFailPath {
            const val PATH = "$groupValue/netconnect/result/line-fail"
        }

        object YsApConfigFailPath {
            const val PATH = "$groupValue/netconnect/result/ys-ap-fail"
        }

        object IpcApNetConfigFailPath {
            const val PATH = "$groupValue/netconnect/result/ipc-ap-fail"
        }

        object DeviceTypeChoosePath {
            const val PATH = "$groupValue/device/choose/type"
        }

        object ConfigTypeChoosePath {
            const val PATH = "$groupValue/device/choose/config-type"
            /**
             * This has the same constant name as the key in DeviceSubTypeChoosePath, but its
             * string is different ("key_device_type_id" vs "KEY_DEVICE_ID"), so the two keys are
             * not interchangeable.
             */
            const val KEY_DEVICE_TYPE_ID = "key_device_type_id"
        }

        object WirelessConfigTypeChoosePath {
            const val PATH = "$groupValue/device/choose/wireless-config-type"
        }

        object DeviceSubTypeChoosePath {
            const val PATH = "$groupValue/device/choose/sub-type"
            const val KEY_DEVICE_TYPE_ID = "KEY_DEVICE_ID"
        }

        object DeviceModelChoosePath {
            const val PATH = "$groupValue/device/choose/model"
        }

        object SmartAddCameraPath {
            const val PATH = "$groupValue/device/add/smart"

            const val KEY_WIFI_SSID = "key_wifi_ssid"

            const val KEY_WIFI_PASSWORD = "key_wifi_password"

            /**
             * The string is matched literally, spelling included, so it must not be changed on
             * only one side.
             */
            const val KEY_IS_FROM_DEVICE_SETTING = "key_is_from_device_settting"
        }

        object SerialNumSearchPath {
            const val PATH = "$groupValue/device/add/search"
        }

        object DeviceAccessEntrancePath {
            const val PATH = "$groupValue/device/access/entrance"
        }

        object ApSwitchStationPath {
            const val PATH = "$groupValue/apconfig/switch-station"
        }

        object ApOpenDeviceWifiPath {
            const val PATH = "$groupValue/apconfig/open-wifi"
        }

        /**
         * Although the name has no Path suffix, this is still a route under the same prefix:
         * "/addModule/apconfig/service".
         */
        object ApConfigService {
            const val PATH = "$groupValue/apconfig/service"
        }

        object ApInputWifiInfoPath {
            const val PATH = "$baseGroupValue/apconfig/input-wifi"
        }

        object ReconfigNetworkPath {
            const val PATH = "$groupValue/device/reconfig"

            const val KEY_SERIAL_NO = "SerialNo"

            /**
             * These key strings are compared exactly as written, so any change must be made on
             * every side that reads them too.
             */
            const val KEY_COUNT_TIME = "bunde_count_time"

            const val KEY_IS_SMB_PORTAL_AP_MODEL = "bunde_is_smb_portal_ap_model"
        }

        object SmartWifiConfigPath {
            const val PATH = "$groupValue/wificonfig/smart"
        }

        object WifiDeviceApGuidePath {
            const val PATH = "$groupValue/apconfig/wifi-guide"
        }

        object QrCodeConfigPath {
            const val PATH = "$groupValue/wificonfig/qrcode/generate"

            /**
             * Holds one of the MODE_ values below: 0 opens the add-device flow and 1 opens the
             * setting (reconfigure) flow.
             */
            const val KEY_MODE = "key_mode"

            /**
             * 进入二维码配网模式 - 添加设备模式
             */
            const val MODE_ADD_DEVICE = 0

            /**
             * 进入二维码配网模式 - 设置模式（重新配网）
             */
            const val MODE_SETTING = 1
        }

        object LineConnectIntroducePath {
            const val PATH = "$groupValue/netconnect/line/introduce"

        }

        object WiredConnectConfirmPath {
            const val PATH = "$groupValue/netconnect/line/confirm"
        }

        object ResetDeviceHintPath {
            const val PATH = "$groupValue/device/add/reset"
        }

        object ResetGuideDetailPath {
            const val PATH = "$groupValue/device/reset/how-to"

            const val KEY_IS_WIFI_DOOR_BELL_RESET_HINT = "key_is_wifi_doorbell_reset_hint"
        }

        object NvsResetHintStepFirstPath {
            const val PATH = "$groupValue/device/reset/nvs/step-first"
        }

        object NvsResetHintStepSecondPath {
            const val PATH = "$groupValue/device/reset/nvs/step-second"
        }

        object CellularDeviceHintPath {
            const val PATH = "$groupValue/device/hint/cellular"
        }

        object AlarmBoxDeviceHintPath {
            const val PATH = "$groupValue/device/hint/alarm-box"
        }

        object ChimeInstallHintPath {
            const val PATH = "$groupValue/device/reset/chime-install"
        }

        object IpcRestartHintPath {
            const val PATH = "$groupValue/device/reset/ipc-restart"
        }

        object ManualSetIpPath {
            const val PATH = "$groupValue/netconnect/dhcp/manual-ip"

            /**
             * ManualSetIpPath and DhcpConfigOpenPath use identical key strings, so a value stored
             * under these keys is found by the same key name in either route.
             */
            const val KEY_DATA = "KEY_SADP_DATA"

            const val KEY_ADMIN_PASSWORD = "KEY_ADMIN_PASSWORD"
        }

        object DhcpConfigOpenPath {
            const val PATH = "$groupValue/netconnect/dhcp/open"

            const val KEY_DATA = "KEY_SADP_DATA"

            const val KEY_ADMIN_PASSWORD = "KEY_ADMIN_PASSWORD"
        }

    }
}
