package ezpm.config

/**
 * The app-configuration helper that HikConnectDeviceAddFragment.initView obtains once (its one
 * caller, which keeps no reference and reads nothing of it). Written from that call site: the
 * single instance, created on first use. No member beyond getInstance() is read in any file.
 */
class AppConfigHelper private constructor() {

    companion object {

        private val single: AppConfigHelper by lazy { AppConfigHelper() }

        @JvmStatic
        fun getInstance(): AppConfigHelper = single
    }
}
