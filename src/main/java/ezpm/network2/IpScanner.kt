/*
 * Scans the local IPv4 subnet from a background thread. run finds the device's own address, builds
 * one target per last-octet value, pings all of them in parallel and waits on a shared latch. Each
 * PingTask counts the latch down when it finishes, so the wait ends when every task is done or
 * after ten seconds, whichever comes first. scanFrom then removes every address that answered from
 * addressList, leaving the ones that gave no reply. It hands the local address to the main thread,
 * and subclasses receive results through onScanResult.
 */
package ezpm.network2

import ezpm.alarm.StartupTaskRunner
import ezpm.dispatch11.DispatchRunnable
import app.log.Logger2
import netutil.NetworkUtils
import ezpm.util6.CommonUtils2.findNetworkInterfaces
import hik.business.os.convergence.app.App
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Pings a range of addresses on the local network on a background thread.
 */
abstract class IpScanner(val minOctet: Int, val maxOctet: Int) :
    Thread() {

    /**
     * Main-thread handler; the scanner thread posts its start and finish work through it.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Default first last-octet, kept when the constructor bounds fail the check in run; rangeEnd
     * works the same way.
     */
    var rangeStart: Int = 1

    var rangeEnd: Int = 254

    /**
     * run fills this with every target; after scanFrom it holds only the targets whose ping got no
     * reply.
     */
    val addressList: ArrayList<String> = ArrayList()

    /**
     * Kept so that scanFrom can read each task's reachableAddress after the pool has been stopped.
     */
    val pingTasks: ArrayList<PingTask> = ArrayList()

    override fun run() {
        handler.post(StartupTaskRunner(this , 18))
        val threadPool: ExecutorService = Executors.newCachedThreadPool()
        val local = findLocalIpAddress()
        val addresses = addressList
        // With no usable IPv4 address nothing is pinged. The pool is shut down and onScanResult
        // gets an empty prefix and the still-empty list, called directly from this thread rather
        // than through the handler.
        if (local == null) {
            threadPool.shutdown()
            onScanResult("", addresses)
            return
        }
        val ipPrefixPos = local.ipAddress.lastIndexOf('.')
        val ipPrefix = local.ipAddress.substring(0, ipPrefixPos + 1)
        // The bounds are used only if both lie in 1..255 and are in order; otherwise the 1..254
        // defaults stay, so (20, 10) falls back to 1..254.
        if (maxOctet >= minOctet
            && minOctet >= 1 && minOctet < 256
            && maxOctet >= 1 && maxOctet < 256
        ) {
            rangeStart = minOctet
            rangeEnd = maxOctet
        }
        // One count per target address; for example, the range 10..20 gives 11.
        val latch = CountDownLatch(1 + rangeEnd - rangeStart)
        // one ping task per address in the range
        val sb = StringBuilder()
        for (i in rangeStart..rangeEnd) {
            // The builder is reused, so it is cleared before each address is built.
            sb.setLength(0)
            sb.append(ipPrefix)
            sb.append(i.toString())
            val target = sb.toString()
            addresses.add(target)
            val pingTask = PingTask(latch, target, null)
            threadPool.submit(pingTask)
            pingTasks.add(pingTask)
        }
        try {
            // The result of await is ignored, so a timeout carries on exactly like full
            // completion.
            latch.await(10, TimeUnit.SECONDS)
        } catch (e : Exception) {
            // waiting is best effort; results collected so far are used
        }
        // Interrupts pings that are still running; those tasks keep a null reachableAddress, so
        // their addresses stay in addressList.
        threadPool.shutdownNow()
        scanFrom(local)
    }

    /**
     * Must run only after the pings have finished or been stopped, because it reads
     * reachableAddress from each task.
     */
    @Suppress("SpellCheckingInspection")
    open fun scanFrom(ipAddress: IpAddressInfo) {
        pingTasks.forEach {
            it.reachableAddress?.apply {
                addressList.remove(this)
            }
        }
        handler.post(DispatchRunnable(20 , this , ipAddress))
    }

    abstract fun onScanResult(ipPrefix: String, addressList: ArrayList<String>)

    companion object {

        // Returns the first non-loopback IPv4 address found, or null. The wlan interfaces are
        // searched when the active-network check returns 2; otherwise the eth interfaces are
        // searched when the ethernet check does. If neither search finds an address, the method
        // falls back to ConnectivityManager.
        @Suppress("SpellCheckingInspection")
        fun findLocalIpAddress(): IpAddressInfo? {
            val interfaces = ArrayList<NetworkInterface>()
            try {
                if (NetworkUtils.getActiveNetworkState() == 2) {
                    interfaces.addAll(findNetworkInterfaces("wlan"))
                } else if (NetworkUtils.getEthernetState() == 2) {
                    interfaces.addAll(findNetworkInterfaces("eth"))
                }
            } catch (ex: SocketException) {
                // The loop below still sees whatever interfaces were collected before the
                // exception, and the ConnectivityManager fallback follows if none of them has an
                // address.
                ex.printStackTrace()
            }
            for (item in interfaces) {
                item.apply {
                    val addressS = interfaceAddresses
                    for (itemA in addressS) {
                        val address = itemA.address
                        if (address.isLoopbackAddress || address !is Inet4Address) {
                            continue
                        }
                        return IpAddressInfo(address.hostAddress ?: "",
                            maskFromPrefix(itemA.networkPrefixLength.toInt()),
                            itemA.networkPrefixLength.toInt()
                        )
                    }
                }
            }
            Logger2.debug("ipFinder" , "getNetworkInterfaces find null")
            // The !! throws if App.sInstance has not been set.
            val cntService: ConnectivityManager? = App.sInstance!!.applicationContext.getSystemService(
                Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            cntService?.apply {
                val network = allNetworks
                if (network != null) {
                    for (item in network) {
                        val capabilities = getNetworkCapabilities(item)
                        // Wi-Fi or Ethernet networks and all other networks go through the same
                        // address search; the two branches differ only in the log line. Networks
                        // are visited in allNetworks order, and the first match returns.
                        if (capabilities?.hasTransport(
                                NetworkCapabilities.TRANSPORT_WIFI) == true
                            || capabilities?.hasTransport(
                                NetworkCapabilities.TRANSPORT_ETHERNET) == true) {
                            val linkAddresses = getLinkProperties(item)?.linkAddresses
                            linkAddresses?.let {
                                for (innerItem in it) {
                                    val address = innerItem.address
                                    if (address.isLoopbackAddress || address !is Inet4Address) {
                                        continue
                                    }
                                    return IpAddressInfo(address.hostAddress ?: "",
                                        maskFromPrefix(innerItem.prefixLength),
                                        innerItem.prefixLength)
                                }
                            }
                        } else {
                            Logger2.debug("ipFinder" , "linkAddresses other network")
                            val linkAddresses = getLinkProperties(item)?.linkAddresses
                            linkAddresses?.let {
                                for (innerItem in it) {
                                    val address = innerItem.address
                                    if (address.isLoopbackAddress || address !is Inet4Address) {
                                        continue
                                    }
                                    return IpAddressInfo(address.hostAddress ?: "",
                                        maskFromPrefix(innerItem.prefixLength),
                                        innerItem.prefixLength)
                                }
                            }
                        }
                    }
                    Logger2.debug("ipFinder" , "linkAddresses find null")
                }
            }
            return null
        }

        /** Builds a dotted subnet mask such as 255.255.255.0 from a prefix length. */
        fun maskFromPrefix(prefix: Int): String {
            // Shifting -1 left by 32 - prefix leaves prefix leading one bits; for example, 24
            // gives 0xFFFFFF00.
            val buf = -0x1 shl 32 - prefix
            val maskChunk = IntArray(4)
            for (i in 0..3) {
                // Byte i, counted from the low end, goes into slot 3 - i, so the array starts with
                // the most significant byte: 0xFFFFFF00 becomes [255, 255, 255, 0] and the string
                // 255.255.255.0.
                maskChunk[3 - i] = buf shr i * 8 and 0xFF
            }
            var masked = "${maskChunk[0]}"
            for (i in 1..3) {
                masked = "$masked.${maskChunk[i]}"
            }
            return masked
        }
    }
}
