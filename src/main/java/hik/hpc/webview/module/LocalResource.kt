/*
 * Lists local web resources by resource name and path; each of the three entries uses the same
 * value for both.
 */
package hik.hpc.webview.module

internal enum class LocalResource(val resName: String, val path: String) {
    OnSite(
        resName = "OnSite",
        path = "OnSite"
    ),
    SubDeviceUpgrade(
        resName = "MobileShareLocal",
        path = "MobileShareLocal"
    ),
    NvsChannels(
        resName = "HcMobileShareLocal",
        path = "HcMobileShareLocal"
    )
}
