/*
 * Presenter for one subsystem's settings screen: it reads and saves the subsystem's configuration
 * and time settings, and pages through its zone list. Each request shows the view's waiting
 * dialog, then passes the HTTP observable to subscribeAsync with a subscriber that receives this
 * presenter and the view. TalviToSubscriber gets a numeric tag that tells the request kinds apart:
 * 0 for a zone page, 1 for a time save and 2 for a config search. Zone paging keeps its state in
 * zoneCondReq, searchId and pageIndex, and collects zones into the shared Axiom2DataManager
 * zoneMap.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import android.text.TextUtils
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.HolidayExceptionsInfo
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.Id
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigSearchReq
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCondReq
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemResp
import com.hikvision.hikconnect.axiom2.http.bean.WeekInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneStatus
import app.helpers.CommonHelpers
import ezpm.subsystem.LinkedZoneSaveSubscriber
import ezpm.subsystem.TalviToSubscriber
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache

/**
 * mContext and mView are both typed as the activity, and the requests below only use mView.
 */
class TalviToPresenter(val mContext: TalviToActivity, subsysId: Int, val mView: TalviToActivity) :
    BasePresenter(mView), TalviToContract.Presenter {
    /**
     * Both flags are read from DeviceConfigCache once, when the presenter is built, so later
     * changes to the cache are not seen here.
     */
    val hasPendingChanges = DeviceConfigCache.getInstance().hasPendingChanges
    val isLoaded = DeviceConfigCache.getInstance().isLoaded

    internal val subsysId = subsysId

    /**
     * The device key is read once at construction and used as the target of every request.
     */
    internal val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

    /**
     * Serves three purposes: the page size sent as maxResults, the stride for
     * searchResultPosition, and the threshold below which paging stops.
     */
    internal val pageSize = 15

    /**
     * Zone paging state: each page request reuses the same query object, and searchId is used to
     * drop responses from another search.
     */
    internal var zoneCondReq: ZoneCondReq? = null
    internal var searchId: String? = null
    internal var pageIndex = 0
    internal var subsystemList: List<*>? = null
    internal var zoneItems: ArrayList<WeekInfo>? = null
    var isEnabled = false
    var subSysName: String? = null
    var linkageEnabled = false
    var isSearching = false
    var zoneListLoaded = false
    var deviceSerial: String? = null
    var holidaySupported = false
    var holidayExceptions: HolidayExceptionsInfo? = null
    var timeConfigSupported = false
    var currentMinute = 0
    var subsysCap: SubsysCapResp? = null
    var hostConfigCap: HostConfigCapResp? = null
    var subSysTimeCap: SubSysTimeCapabilityResp? = null
    var subSysTimeInfo: SubSysTimeInfo? = null
    var startTime: String? = null
    var endTime: String? = null
    var timeZoneName: String? = null
    var zoneStartIndex = -1
    var zoneEndIndex = -1
    var lastSubsysIndex = -1
    var lastPageIndex = -1
    var lastZoneIndex = -1

    override fun saveSubsysTime(req: ConfigSubSysTimeInfo) {
        val v = mView
        v.showWaitingDialog()
        // Tag 1 marks this as a time-config save for the shared subscriber.
        subscribeAsync(Axiom2HttpUtil.setSubsysTimeConfig(deviceId, subsysId, req), TalviToSubscriber(this, v, 1))
    }

    override fun requestSubsysConfig() {
        // The search request holds a list with a single entry, this presenter's subsysId.
        val request = SubsysConfigSearchReq().apply {
            subSysList = ArrayList<Id>().also { list ->
                val subsysConfig = Id().apply { id = subsysId }
                list.add(subsysConfig)
            }
        }

        val v = mView
        v.showWaitingDialog()
        val configObs = Axiom2HttpUtil.searchSubSysConfig(deviceId, request)
        subscribeAsync(configObs, TalviToSubscriber(this, v, 2))
    }

    override fun saveSubsysConfig(enabled: Boolean?, name: String?, linkage: List<Int>?) {
        val v = mView
        v.showWaitingDialog()
        val saveReq = SubsysConfigItem().apply {
            subSys = SubsysConfigItem.SubsysConfigInfo().apply {
                // enabled and linkage are written even when null, but name is only set when it is
                // non-null.
                this.enabled = enabled
                name?.let {
                    this.name = name
                }
                this.linkageZones = linkage
                id = subsysId
            }
        }
        // The path index and the body id both come from this presenter's subsysId, so they always
        // match.
        val configObs = Axiom2HttpUtil.setSubsystemConfig(deviceId, subsysId, saveReq)
        // The subscriber gets saveReq and name along with the view.
        subscribeAsync(configObs, LinkedZoneSaveSubscriber(this, saveReq, name, v))
    }

    companion object {
        @JvmStatic
        fun handleZoneSearchResult(presenter: TalviToPresenter, result: ZoneSearchResp) {
            val zoneCount = presenter.pageSize
            // A response whose searchID does not match the current search is ignored;
            // TextUtils.equals counts two nulls as equal.
            if (!TextUtils.equals(result.ZoneSearch.searchID, presenter.searchId)) {
                return
            }
            // Only the first page clears the shared map, so later pages add to what earlier pages
            // collected.
            if (presenter.pageIndex == 0) {
                Axiom2DataManager.getInstance().zoneMap.clear()
            }
            for (zone in result.ZoneSearch.ZoneList.orEmpty()) {
                // Zones with the NOT_RELATED status are skipped, and a repeated id overwrites the
                // earlier entry.
                if (!TextUtils.equals(zone.Zone.status, ZoneStatus.NOT_RELATED.status)) {
                    Axiom2DataManager.getInstance().zoneMap.put(zone.Zone.id, zone.Zone)
                }
            }
            // Stop paging once a page is short or ends with an unrelated zone
            if (result.ZoneSearch.numOfMatches < zoneCount
                || TextUtils.equals((CommonHelpers.getFromEnd(1, result.ZoneSearch.ZoneList) as ZoneItemResp).Zone.status, ZoneStatus.NOT_RELATED.status)) {
                // Resetting to 0 means the next search starts from the first page and clears the
                // map again.
                presenter.pageIndex = 0
                return
            }

            // Example: page 0 reports 15 matches and its last zone is related, so pageIndex
            // becomes 1 and the next request asks for 15 results starting at position 15.
            presenter.pageIndex++
            val pageIndex = presenter.pageIndex
            presenter.zoneCondReq?.ZoneCond?.apply {
                searchResultPosition = pageIndex * zoneCount
                maxResults = zoneCount
            }
            val zoneStatusByPage = Axiom2HttpUtil.getZoneStatusByPage(presenter.deviceId, presenter.zoneCondReq ?: ZoneCondReq())
            val v = presenter.mView
            // Tag 0 marks the zone-page request.
            presenter.subscribeAsync(zoneStatusByPage, TalviToSubscriber(presenter, v, 0))
        }

        // Adds one minute to an "HH:mm" time, wrapping 23:59 to 00:00
        @JvmStatic
        fun advanceOneMinute(time: String): String {
            val timeArray = CommonUtils2.parseTime(time)
            // Example: "09:59" has minute 59, so the first branch is skipped; hour 9 is below 23,
            // so the result is "10:00".
            when {
                timeArray.minute < 59 -> {
                    timeArray.apply {
                        minute++
                    }
                }
                timeArray.hour < 23 -> {
                    timeArray.apply {
                        minute = 0
                        hour++
                    }
                }
                else -> {
                    timeArray.apply {
                        minute = 0
                        hour = 0
                    }
                }
            }
            // Both fields are zero-padded to two digits.
            return String.format("%02d:%02d", timeArray.hour, timeArray.minute)
        }
    }
}
