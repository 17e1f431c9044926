/*
 * ARouter provider interface declaring one call that adds a device for a site id.
 */
package hik.common.os.flutterwebviewupdate.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IFlutterWebUpdateService : IProvider {
    
    /**
     * 添加设备
     */
    fun addDevice(siteId: String)
}
