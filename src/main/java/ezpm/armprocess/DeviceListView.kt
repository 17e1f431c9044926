/*
 * Declares the callbacks a presenter uses to drive a device list screen: loading, error and empty
 * states, lists for each device type, the end of paging, and detail or status updates.
 */
package ezpm.armprocess

import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo

interface DeviceListView {
    fun showLoading()
    fun dismissLoading()
    fun showNetworkError()
    fun showEmpty()
    fun hideEmpty()
    fun onRetry()
    fun showDevices(devices: ArrayList<*>)
    /**
     * This has an empty default body, as do showDeviceSortIcon and clearSelection, so implementers
     * may leave it out.
     */
    fun showDeviceList(devices: List<*>) {}
    fun showDevicesWithFlag(devices: List<*>, showEmptyRoom: Boolean);
    fun showDeviceSortIcon(show: Boolean) {}
    fun loadFinish(hasMore: Boolean)
    fun clearSelection() {}
    fun clearDevices()
    fun showDeviceDetail(device: DeviceInfo)
    fun updateDeviceStatus(device: DeviceInfo, capstatus: List<*>?)
    fun showProgress();
    fun hideProgress();
    fun onDeviceChanged();
    fun showDetectorList(zones: List<*>)
    fun showExtensionList(modules: List<*>)
    fun showKeypadList(keypads: List<*>)
    fun showRemoteList(remotes: List<*>)
    fun showCardReaderList(cardReaders: List<*>)
    fun showSirenList(sirens: List<*>)
    fun showOutputList(outputs: List<*>)
    fun showTransmitterList(transmitters: List<*>)
    fun showErrorToast()
    fun refreshList()
}
