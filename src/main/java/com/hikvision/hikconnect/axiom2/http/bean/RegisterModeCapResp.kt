package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The register-mode capability (ISAPI/SecurityCP/Configuration/registerMode/capabilities, JSON):
 * the device types that may be registered, the receiver module addresses each kind of wireless
 * device may be registered to, the keypad addresses, and the panel's receiver modules.
 */
@Keep
class RegisterModeCapResp : IsapiData {
    @SerializedName("RegisterModeCap")
    var registerModeCap: RegisterModeCap? = null

    @Keep
    class RegisterModeCap {
        var exDevType: OptionListResp? = null
        var keypadAddress: AddressOption? = null
        var detetorRecvAddress: AddressOption? = null
        var wirelessSirenRecvAddress: AddressOption? = null
        var wirelessRepeaterRecvAddress: AddressOption? = null
        var wirelessOutputRecvAddress: AddressOption? = null
        var wirelessKeypadRecvAddress: AddressOption? = null
        var wirelessRemoteCtrlRecvAddress: AddressOption? = null
        var totalRecvModuleInfoList: List<TotalRecvModuleInfoResp>? = null
    }

    /** The receiver module addresses offered; opt is null when the device sends no list. */
    @Keep
    class AddressOption {
        var opt: List<Int>? = null
    }
}
