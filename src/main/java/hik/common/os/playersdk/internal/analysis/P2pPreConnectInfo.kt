/*
 * Holds one P2P pre-connect attempt's duration, device, outcome, error code and insertion-ordered
 * extras.
 */
package hik.common.os.playersdk.internal.analysis

internal class P2pPreConnectInfo (
        val duration:Long, val deviceSerial: String,
        val result:Boolean, val errorCode:String,
        val extras: LinkedHashMap<String, String> = linkedMapOf()
)
