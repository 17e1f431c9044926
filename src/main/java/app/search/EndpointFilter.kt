package app.search

import ezpm.builder.Helpers
import app.image2.ImageCachePolicy
import app.size.Size2
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import java.net.InetAddress
import java.net.MalformedURLException
import java.net.URL
import java.net.UnknownHostException

/**
 * The single strict flag drives every interface implemented here: the image checks, polymorphic
 * registration and the device filter.
 */
class EndpointFilter(var strict: Boolean, val mode: Int) : io.reactivex.functions.Predicate<Any>,
    ImageCachePolicy, io.reactivex.functions.Function<Any, Any?> {

    // The (JsonConfiguration) constructor with d, e, g and h: kotlinx-serialization's PolymorphismValidator (a SerializersModuleCollector),
    // merged here by R8; nothing in the program builds it.
    /**
     * Mode 3 is the only one that turns strict off: mode 3 gives false, mode 1 gives true.
     */
    constructor(mode: Int) : this(mode != 3, mode)

    /**
     * Returns strict whatever the mode.
     */
    override fun hasFewFiles(): Boolean {
        when (mode) {
            1 -> return strict
            else -> return strict
        }
    }

    override fun apply(o1: Any): Any? {
        // Input that is not a String throws ClassCastException; only the two caught exceptions
        // reach the fallback.
        val raw = o1 as String
        val normalized = if (!raw.startsWith("http://")) "http://$raw" else raw
        try {
            val parsed = URL(normalized)
            // Resolving a host name can block on a DNS lookup.
            val host = InetAddress.getByName(parsed.host)
            val portStr = parsed.port
            val hostPort =
                host.hostAddress + ":" + (if (portStr < 0) parsed.defaultPort else portStr)
            return io.reactivex.Observable.just(hostPort)
        } catch (ex: MalformedURLException) {
            ex.printStackTrace()
        } catch (ex: UnknownHostException) {
            ex.printStackTrace()
        }
        // After a parse or lookup failure, strict or not, the result is an error.
        return Helpers.errorResult<String>("-1", "")
    }

    override fun isLargeImage(size: Size2): Boolean {
        return strict
    }

    // isSmallImage(ezpm.measure.Size2) with its ActionFilter supertype: coil's hardware-bitmap check (the other coil copy's Size2), merged here by R8; nothing in the program calls it.

    /**
     * A device passes when it has access type 0 or proxy type 1 and is a network camera or
     * doorbell, is not missing both preview and playback rights under strict, and has an online
     * status other than "0".
     */
    override fun test(o1: Any): Boolean {
        val device = o1 as SiteDeviceModel
        val isSensor =
            (device.accessType == 0 || device.proxyType == 1) &&
                    DeviceTypeUtils.isNetworkCameraOrDoorbell(device)
        val isPoster = strict &&
                !device.hasPreviewPermission() &&
                !device.hasPlaybackPermission()
        val isDota = "0".equals(device.deviceOnlineStatus)
        return isSensor && !isPoster && !isDota
    }
}
