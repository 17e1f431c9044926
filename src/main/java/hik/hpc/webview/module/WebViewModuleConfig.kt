package hik.hpc.webview.module

/**
 * The address override of the local H5 module pages, written from its callers: the web debug
 * screen (WebDebugActivity) sets [overrideUrl] from its field, or clears it to null; OnSiteActivity
 * and SubDeviceUpgradeActivity open [onSiteUrl] / [subDeviceUpgradeUrl] when set, else their
 * built-in local address. Nothing else sets a page address.
 */
object WebViewModuleConfig {

    /** The address entered on the debug screen, or null when none is set. Kept in memory only. */
    var overrideUrl: String? = null

    /**
     * The OnSite page's address. The debug screen's one field overrides it (taken from call-site
     * context: the field is named for OnSite).
     */
    val onSiteUrl: String?
        get() = overrideUrl

    /**
     * The sub-device upgrade page's address. The same debug field overrides it (taken from
     * call-site context: the field shows the upgrade page's address when nothing is set).
     */
    val subDeviceUpgradeUrl: String?
        get() = overrideUrl
}
