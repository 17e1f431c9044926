/*
 * Three key strings for device build details: the ABI list, device name and WebView version.
 */
package hik.business.os.convergence.component.flurry

class OsBuildInfoAnalysis {
    enum class Key(val key: String) {
        ABI_LIST("abi_list"),
        DEVICE_NAME("device_name"),
        WEBVIEW_VERSION("webview_version")
    }


}
