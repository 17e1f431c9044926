/*
 * Holds a mutable list of DeviceList entries that starts empty and can also be replaced.
 */
package hik.business.os.convergence.model.bean.param

class DeviceCategoryListParam {
    var deviceList: MutableList<DeviceList> = ArrayList()
}
