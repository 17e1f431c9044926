package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The event recording of one channel (ISAPI/SecurityCP/Configuration/eventRecord/channels/{id},
 * JSON): how many seconds are recorded before and after an event.
 */
@Keep
class EventRecordInfo {
    @SerializedName("EventRecord")
    var eventRecord: EventRecord? = null

    @Keep
    class EventRecord {
        var id: Int? = null
        var frontRecordTime: Int? = null
        var afterRecordTime: Int? = null
    }
}
