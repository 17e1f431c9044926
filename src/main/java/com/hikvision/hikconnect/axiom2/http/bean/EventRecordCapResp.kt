package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The event recording capability of one channel
 * (ISAPI/SecurityCP/Configuration/eventRecord/channels/{id}/capabilities, JSON): the ranges of
 * the seconds recorded before and after an event (see EventRecordInfo).
 */
@Keep
class EventRecordCapResp : IsapiData {
    @SerializedName("EventRecord")
    var eventRecordCap: EventRecordCap? = null

    @Keep
    class EventRecordCap {
        var frontRecordTime: RangeResp? = null
        var afterRecordTime: RangeResp? = null
    }
}
