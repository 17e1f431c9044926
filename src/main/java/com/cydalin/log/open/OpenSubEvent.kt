package com.cydalin.log.open

import androidx.annotation.Keep

/**
 * One sub step of an open-platform stream log: its name, error code, operation id and cost,
 * merged with the stream library's sub-event json before it is reported.
 */
@Keep
class OpenSubEvent : OpenSdkEvent() {

    /**
     * 子事件的systemName
     */
    var systemName: String? = null

    /**
     * 错误码
     */
    var err: Int = 0

    /**
     * 操作ID
     */
    var opId: String = ""

    /**
     * 耗时，单位毫秒
     */
    var cost: Long = 0
}
