/*
 * Serializable holder for a mutable list of DeviceList entries that starts out empty.
 */
package hik.business.os.convergence.model.bean

import java.io.Serializable

class DeviceCategoryListBean : Serializable {

    var deviceList = mutableListOf<DeviceList>()

}
