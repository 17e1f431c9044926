/*
 * Keeps the site group held by the SiteDeviceRepository singleton and broadcasts renames.
 * addSiteGroup writes into the repository. renameSiteGroup only posts a SiteGroupEvent on the
 * default EventBus for whatever subscribers are registered.
 */
package hik.business.os.convergence.feature.flutter.service

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import org.greenrobot.eventbus.EventBus
import ezpm.devicesite.SiteDeviceRepository

import hik.business.os.convergence.model.bean.SiteGroupBean
import hik.business.os.convergence.model.bean.eventbus.SiteGroupEvent
import hik.business.os.convergence.pro_flutter.arouter.SiteGroupService

@Route(path = "/flutter/siteGroupService")
class SiteGroupServiceImpl : SiteGroupService {
    override fun init(context: Context?) {}

    override fun addSiteGroup(groupId: String?, groupName: String?) {
        val siteDeviceRepository = SiteDeviceRepository.getInstance()
        val siteGroup = siteDeviceRepository.siteGroup
        // The first call creates the group. Later calls overwrite the id and name on the same
        // object, so anything holding that object sees the change. A null id or name is stored as
        // given.
        if (siteGroup == null) {
            siteDeviceRepository.siteGroup = SiteGroupBean(groupId, groupName)
        } else {
            siteGroup.groupId = groupId
            siteGroup.groupName = groupName
        }
    }

    override fun renameSiteGroup(groupId: String, groupName: String) {
        val siteGroupEvent = SiteGroupEvent(groupId, groupName)
        EventBus.getDefault().post(siteGroupEvent)
    }
}
