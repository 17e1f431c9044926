package app.device.addsuccess

import io.reactivex.Observable

/**
 * The cloud's online-status query for a list of device serials, polled by DevicePollSource until
 * every searched device reports online. This operation fails because its request (the cloud path
 * and reply format of the status-by-serials query) is in no file.
 */
object ModelArrayType {

    /** The serials grouped by status (the online group under ProjectEntryCoordinator.DEVICE_STATUS_ONLINE). */
    @JvmStatic
    fun getWifiDeviceStatus(serials: ArrayList<String?>?): Observable<Map<Int, List<String>>> {
        // the cloud request of the device status by serials is in no file: the poll ends through its error path
        return Observable.error(UnsupportedOperationException("the device status request by serials is in no file"))
    }
}
