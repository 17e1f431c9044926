/*
 * Declares an ARouter provider with two Unit-returning firmware query methods taking untyped
 * lists.
 */
package hik.pm.business.devicefirmware.api

import com.alibaba.android.arouter.facade.template.IProvider

interface IDeviceFirmwareQueryProvider : IProvider {
    fun getAll(deviceList: List<*>, uncheckedDevices: List<*>)

    fun query(deviceSerial: String, versionList: List<*>)
}
