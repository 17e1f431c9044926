package hik.business.os.remoteconfig

/**
 * The addresses of the local remote-configuration pages that RemoteConfigWebView opens (served on
 * the loopback address by the app's local web servers; the port is replaced by the one actually
 * bound when a page loads). The debug kit's URL switch screen (WebUrlSwitchActivity) shows these
 * values, replaces them, or puts the local defaults back; a web view built afterwards takes the
 * values held here.
 */
object RemoteUrls {
    /** Batch configuration page. */
    @JvmField
    var serverUrl: String = "https://127.0.0.1:1025/BatchConfig/#"

    /** Alarm host (security control panel) page. */
    @JvmField
    var alarmHostUrl: String = "https://127.0.0.1:1024/dispatch_alarm.html"

    /** Batch add page. */
    @JvmField
    var h5Url: String = "https://127.0.0.1:1026/BatchAdd/#/"

    /** NVR page. */
    @JvmField
    var nvrUrl: String = "https://127.0.0.1:1024/nvr/webs/#"

    /** IPC page. */
    @JvmField
    var ipcUrl: String = "https://127.0.0.1:1024/ipc/webs/#"
}
