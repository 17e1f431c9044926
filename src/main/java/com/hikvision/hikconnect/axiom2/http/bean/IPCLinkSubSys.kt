package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The subsystems a camera channel is linked to (JSON), read with the subsystems it may be linked
 * to and written back with the new linkage.
 */
@Keep
class IPCLinkSubSys : BaseResponseStatusResp() {
    @SerializedName("IPC")
    var ipc: IPC? = null

    @Keep
    class IPC {
        var linkageSubSystem: MutableList<Int>? = null
        var supportLinkageSubSystemList: List<Int>? = null
    }
}
