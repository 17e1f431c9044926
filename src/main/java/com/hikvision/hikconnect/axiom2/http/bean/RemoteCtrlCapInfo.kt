package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * What a remote control (keyfob) supports: the name length range, its single keys and key
 * combinations, the functions a single key or a combination may take, and the subsystems it may
 * link.
 */
@Keep
class RemoteCtrlCapInfo {
    var name: RangeResp? = null
    var selKey: OptionResp? = null
    var combKey: OptionResp? = null
    var func: OptionResp? = null
    var combKeyFunc: OptionResp? = null
    var supportLinkageSubSystemList: List<Int>? = null
}
