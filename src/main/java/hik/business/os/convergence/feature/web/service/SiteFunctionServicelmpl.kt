/*
 * Serves the web side's site and site-device models as maps. It reads cached data keyed by the
 * current site and device in Axiom2ModelManager and converts it with GsonUtils. Both methods
 * answer through the callback on every path. They send an empty map when the data is missing or
 * the conversion throws.
 */
package hik.business.os.convergence.feature.web.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import app.jsbridge.ResponseCallback
import ezpm.service.ServiceLocator
import app.log.Logger2
import ezpm.util6.GsonUtils
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ModelManager
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.hpc.webview.arouter.SiteFunctionService

@Route(path = "/hpcweb/siteFunction/OnSiteFunctionServicelmpl")
class SiteFunctionServicelmpl:SiteFunctionService {
    override fun init(context: Context?) {
    }

    /**
     * 获取当前站点模型
     */
    override fun fetchSiteModel(siteId: String, callback: ResponseCallback) {
        // The lookup uses Axiom2ModelManager.siteId, the site that is currently open.
        val data = SiteDataManager.get(Axiom2ModelManager.siteId)
        if (data == null) {
            callback.invoke(emptyMap<String, Any>())
            return
        }
        // A conversion exception is logged and answered with an empty map, so the web side always
        // gets a reply.
        try {
            val json = GsonUtils.toMap(data)
            callback.invoke(json)
        } catch (e: Exception) {
            Logger2.debug("SiteFunctionServicelmpl","fetchSiteModel获取失败 $e")
            callback.invoke(emptyMap<String, Any>())
        }
    }

    override fun fetchSiteDeviceModel(siteId: String, callback: ResponseCallback) {
        //当前登录用户信息设置
        val siteDeviceModel = RepositoryManager.getInstance().getSiteDeviceInfo(Axiom2ModelManager.siteId,
            Axiom2ModelManager.deviceSerial)
        // The alarm module's login username is mapped to a device user id; without user info, an
        // empty name is searched.
        val username = ServiceLocator.getService(AlarmModuleService::class.java).getHCUserInfo()?.username
        val userId = ServiceLocator.getService(AlarmModuleInnerService::class.java).searchUserId(username?:"")
        // A missing id is stored as -1. The safe call skips the assignment when no model was
        // found, and the null check below then sends an empty map.
        siteDeviceModel?.currentLoginDeviceUserID = userId?:-1
        if (siteDeviceModel == null) {
            callback.invoke(emptyMap<String, Any>())
            return
        }
        // Conversion failures fall back to an empty map, the same way fetchSiteModel handles them.
        try {
            val json = GsonUtils.toMap(siteDeviceModel)
            callback.invoke(json)
        } catch (e: Exception) {
            Logger2.debug("SiteFunctionServicelmpl","fetchSiteModel获取失败 $e")
            callback.invoke(emptyMap<String, Any>())
        }
    }
}
