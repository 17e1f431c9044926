/*
 * Pairs searched device info with an error code; the empty constructor leaves info null and the
 * code -1.
 */
package hik.common.os.deviceaccess.netconnect

import hik.common.os.deviceaccess.entry.device.search.SearchDeviceInfo

class RemoteSearchResult {
    var searchInfo: SearchDeviceInfo? = null
    var errorCode = -1

    constructor()

    constructor(searchInfo: SearchDeviceInfo, errorCode: Int) {
        this.searchInfo = searchInfo
        this.errorCode = errorCode
    }
}
