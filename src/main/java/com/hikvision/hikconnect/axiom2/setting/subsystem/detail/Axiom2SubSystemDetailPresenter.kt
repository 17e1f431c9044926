/*
 * Holds the state of the subsystem detail page: its id, host and time capabilities, time info,
 * entries and start and end times. submitTimeConfig writes a time configuration for this
 * subsystem, shows the fragment's waiting dialog, and passes both the request and the fragment to
 * an ApiSubscriber. incrementTime is a static helper that steps an HH:mm time forward by one
 * minute.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.detail

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeInfo
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache
import app.axiom2.setting.options.ApiSubscriber

class Axiom2SubSystemDetailPresenter(
    context: Context,
    subSystemId: Int,
    iMvpView: Axiom2SubSystemDetailFragment
) : BasePresenter(iMvpView),
    Axiom2SubSystemDetailContract.ISubSystemDetailPresenter {

    internal val subSystemId: Int
    internal var mode: Int = 0
    internal var hostCapability: HostConfigCapResp? = null
    internal var timeCapability: SubSysTimeCapabilityResp? = null
    internal var timeInfo: SubSysTimeInfo? = null
    internal var entries: List<Any?>? = null
    internal var startTime: String? = null
    internal var endTime: String? = null
    internal val view: Axiom2SubSystemDetailFragment
    /**
     * The device key is read once, at construction, so later changes in the cache do not affect
     * this presenter.
     */
    internal val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

    init {
        this.subSystemId = subSystemId
        this.view = iMvpView
        DeviceConfigCache.getInstance().deviceNameOrEmpty
    }

    companion object {

        /**
         * Returns the time one minute later as HH:mm, wrapping from 23:59 to 00:00.
         */
        @JvmStatic
        fun incrementTime(time: String): String {
            // A null parse result fails at the !! with a NullPointerException, so the input must
            // be a time that parseTime accepts.
            val dateStr = CommonUtils2.parseTime(time)
            val minute = dateStr!!.minute

            // Examples: "08:15" gives "08:16", "08:59" gives "09:00", and "23:59" wraps to
            // "00:00".
            if (minute < 59) {
                dateStr.minute = minute + 1
            } else {
                val hour = dateStr.hour
                if (hour < 23) {
                    dateStr.minute = 0
                    dateStr.hour = hour + 1
                } else {
                    dateStr.hour = 0
                    dateStr.minute = 0
                }
            }

            // %02d pads each part to two digits, so hour 9 and minute 0 give "09:00".
            return String.format("%02d:%02d", dateStr.hour, dateStr.minute)
        }

    }

    fun submitTimeConfig(mockConfig: ConfigSubSysTimeInfo) {
        view.showWaitingDialog()
        // The subsystem id comes from the constructor, not from the cache's selected index. The
        // same request object also goes to the subscriber with it.
        subscribeAsync(
            Axiom2HttpUtil.setSubsysTimeConfig(deviceId, subSystemId, mockConfig),
            ApiSubscriber(this, mockConfig, view, 11)
        )
    }
}
