/*
 * An ARouter IProvider contract for loading a compatibility list for a device list, with a
 * SwitchFunction2 callback.
 */
package device.compatibility.list.plugin.api

import com.alibaba.android.arouter.facade.template.IProvider
import app.callbacks2.SwitchFunction2

interface IDeviceCompatibilityListProvider : IProvider {

    fun loadCompatibilityList(deviceList: List<*>, callback: SwitchFunction2)
}
