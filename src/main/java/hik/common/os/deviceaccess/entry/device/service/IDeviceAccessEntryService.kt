/*
 * ARouter provider with default bodies: an implementation may override any subset, otherwise
 * getLtsDisplayName returns "" and isHCPLts false.
 */
package hik.common.os.deviceaccess.entry.device.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IDeviceAccessEntryService : IProvider {
    override fun init(context: Context?) {}
    fun getLtsDisplayName(displayName: String, vararg fullSerials: String): String {
        return ""
    }

    fun isHCPLts(): Boolean {
        return false
    }


}
