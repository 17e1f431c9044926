/*
 * Lets the Flutter web-update module start adding a device to a site, using whichever activity is
 * currently in front.
 */
package hik.business.os.convergence.feature.web.update

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route

import app.torvarex.AppHelper

import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.common.os.flutterwebviewupdate.service.IFlutterWebUpdateService

@Route(path = "/hpc/flutter/WebUpdate")
class FlutterWebUpdateServiceImpl : IFlutterWebUpdateService {

    /**
     * 根据站点id 去添加设备
     */
    override fun addDevice(siteId: String) {
        (AppHelper.getInstance().currentActivity as? FragmentActivity)?.run {
            // If there is no current activity or it isn't a FragmentActivity, the call does
            // nothing and reports nothing.
            BusinessViewManager.openAddDeviceForSite(this, siteId)
        }
    }

    override fun init(context: Context?) {}

}
