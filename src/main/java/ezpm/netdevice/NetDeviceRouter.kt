package ezpm.netdevice

/**
 * Opens the network-device detail pages that the app's RouteInterceptor hands over (net bridge
 * detail / group, AP group detail, AC, switch and router detail). Written from that caller:
 * placeholder, because no file holds which screen each of these pages is; so no page is handled
 * here and open returns false, after which the router's own fallback (ARPanelManager) takes it.
 */
object NetDeviceRouter {

    /** Whether the page was opened here; the screens of these pages are in no file. */
    @JvmStatic
    fun open(page: String, params: String?): Boolean = false
}
