/*
 * Bundles the relay server, ticket, device, camera and optional account for one connection, and
 * collects fragments for it.
 */
package hik.common.os.playersdk.record.cover

import hik.common.os.ezdevicemgr.model.RelayServeInfo
import hik.common.os.ezdevicemgr.model.account.AccountInfo

data class RecordCoverConnectInfo(
    val relayServerInfo: RelayServeInfo,
    val relayTicket: RelayTicket,
    val deviceSerial : String,
    val cameraNo: Int,
    val accountInfo: AccountInfo?
) {
    /**
     * Derived once through the manager from serial, camera and account, then cached for later
     * reads.
     */
    val key: String
        get() = cachedKey ?: RecordCoverFetchManager.generateKey(deviceSerial, cameraNo, accountInfo).also {
            cachedKey = it
        }
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and each copy starts empty.
     */
    val fragments: MutableList<Fragment> = mutableListOf()
    private var cachedKey: String? = null

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    fun addFragments(list: List<Fragment>) {
        fragments.addAll(list)
    }

}
