/*
 * Builds the list of requests the settings screen issues. Requests whose answers are already in
 * AXProDatabaseHelper.isapiDataCache are skipped, and the loader created at construction is handed
 * back. The cached HostConfigCapResp is written into the inherited field h, and every request
 * targets the inherited e.
 */
package com.hikvision.hikconnect.axiom2.setting

import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCondReq
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabaseHelper
import common.AppConfig
import loader.DataLoader
import java.util.UUID

class Axiom2SettingPresenterV2(view: Axiom2SettingActivity, context: Axiom2SettingActivity):
        Axiom2SettingPresenter(view, context) {

    @JvmField
    val loader: HealthMonitorPackageDialogTask = HealthMonitorPackageDialogTask(view, this)

    override fun buildRequests(): ArrayList<Any> {
        val arr: ArrayList<Any> = arrayListOf()
        val cache = AXProDatabaseHelper.isapiDataCache
        h = cache[HostConfigCapResp::class.java.name] as HostConfigCapResp?
        val host = e

        // The host config capability is fetched when nothing is cached or when AppConfig.c().s is
        // true.
        if(h == null || AppConfig.c().s) {
            arr.add(Axiom2HttpUtil.getHostConfigCap(host))
        }

        // The alarm host capability is only requested when the cache has no entry for it.
        if(cache[AlarmHostCap::class.java.name] as AlarmHostCap? ==null) {
            arr.add(Axiom2HttpUtil.getAlarmHostCap(host))
        }

        val userReq = CloudUserManageCondReq()
        userReq.cloudUserManageCond = CloudUserManageCondReq.CloudUserManageCond()
        userReq.cloudUserManageCond?.mode = "userName"
        // This asks for up to 1000 users in a single page, starting at position 0.
        userReq.cloudUserManageCond?.maxResults = 1000
        userReq.cloudUserManageCond?.searchResultPosition = 0
        // A UUID with its hyphens removed gives a 32-character search id, new on every build.
        userReq.cloudUserManageCond?.searchID = UUID.randomUUID().toString().replace("-","")
        userReq.cloudUserManageCond?.userNameMode = GetUsersByTypeReq.UserNameMode()
        // This filters by the same login name, AppConfig.c().g(), that
        // AXProDatabaseHelper.loadCachedConfig passes on.
        userReq.cloudUserManageCond?.userNameMode?.userName = AppConfig.c().g()
        arr.add(Axiom2HttpUtil.getCloudUserByPage(host, userReq))

        val eventId = AppConfig.c().q
        if(eventId.isEmpty()) {
            arr.add(Axiom2HttpUtil.getSubsysConfig(host))
        }
        // Positions in the list are not fixed. For example, with both capabilities cached and q
        // non-empty, the list holds only the user request, at index 0.
        return arr
    }

    override fun getLoader(): DataLoader<Any> {
        return loader
    }
}
