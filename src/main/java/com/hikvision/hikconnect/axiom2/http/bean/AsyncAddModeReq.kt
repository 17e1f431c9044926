package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * Body of the add-mode requests of the device-add screens (enter or leave the panel's add mode for
 * a device type): the mode, the device type and sequence, and the receiver, keypad, card reader or
 * user the new device is added under; unset fields stay null and are left out.
 */
@Keep
class AsyncAddModeReq {
    var mode: String? = null
    var sequence: String? = null
    var deviceType: String? = null
    var wirelessRecvAddress: Int? = null
    var keypadAddress: Int? = null
    var cardReaderAddress: Int? = null
    var recvType: String? = null
    var recvID: Int? = null
    var userID: Int? = null
}
