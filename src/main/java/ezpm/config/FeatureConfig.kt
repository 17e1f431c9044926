package ezpm.config

/**
 * Feature switches read by the AP-config auto step (accessApEnabled: ask for the admin password
 * again after an access-AP connect failure) and by the alarm device list (remoteCtrlSettingDisabled:
 * remote controls open a status screen instead of their setting screen). Written from those two
 * readers; no file sets either switch, so both keep the plain default (false).
 */
class FeatureConfig private constructor() {

    var accessApEnabled: Boolean = false

    companion object {
        private val instance = FeatureConfig()

        @JvmStatic
        fun getInstance(): FeatureConfig = instance

        @JvmStatic
        var remoteCtrlSettingDisabled: Boolean = false
    }
}
