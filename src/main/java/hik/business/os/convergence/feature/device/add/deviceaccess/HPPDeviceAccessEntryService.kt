/*
 * Tells the device access module that this host is not HCP LTS and gives an empty LTS display name
 * for any name or serials passed in.
 */
package hik.business.os.convergence.feature.device.add.deviceaccess

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import hik.common.os.deviceaccess.entry.device.service.IDeviceAccessEntryService

@Route(path = "/add/access/entry")
class HPPDeviceAccessEntryService : IDeviceAccessEntryService {

    override fun init(context: Context?) {}

    override fun isHCPLts(): Boolean {
        return false
    }

    override fun getLtsDisplayName(displayName: String, vararg fullSerials: String): String {
        return ""
    }
}
