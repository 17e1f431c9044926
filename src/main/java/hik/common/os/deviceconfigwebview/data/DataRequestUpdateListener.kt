/*
 * Callback that DataManager invokes on each registered listener with the request type, device and
 * key data of one update.
 */
package hik.common.os.deviceconfigwebview.data

interface DataRequestUpdateListener {
    fun onRequestDataUpdated(listenerType: RequestListenerType, deviceSerial: String, domain: String, key: String, localIndex: String, resourceType: String, value: String, responseValue: String? = null)
}
