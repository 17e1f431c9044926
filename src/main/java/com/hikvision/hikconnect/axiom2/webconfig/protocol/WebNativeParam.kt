/*
 * Gson model for a JSON message whose top-level "data" holds a ParamData; ParamData carries device
 * fields and its own nested "data" as a Data. The companion constants are plain strings;
 * TYPE_SUPPORT_IPC_ZONE has the same text as Data's isSupportIPCZone key.
 */
package com.hikvision.hikconnect.axiom2.webconfig.protocol

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp

@Keep
class WebNativeParam {
    companion object {
        const val TYPE_SUPPORT_IPC_ZONE = "isSupportIPCZone"
        const val TYPE_CONFIG = "config"
        const val ZONE_CONFIG = "zone"

        const val TYPE_OPERATE = "operate"
        const val SIGNAL_TEST = "signalIntension"
        const val ZONE_TEST = "zoneTest"
        const val IPC = "IPC"
        const val TYPE_DELETE = "delete"
        const val USER_GUIDE = "userHandbook"
        const val FIND_ME = "findMe"
        const val LINK_CAMERA = "linkCamera"
    }

    /**
     * The JSON nests two levels, data.data, to reach Data.
     */
    @SerializedName("data")
    var data: ParamData? = null

    @Keep
    class ParamData {
        @SerializedName("serialNum")
        var serialNum: String? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("data")
        var data: Data? = null

        @SerializedName("channelID")
        var channelID: String? = null

        /**
         * Every field is nullable because Gson leaves a field null when its key is absent.
         */
        @SerializedName("isBypassed")
        var isBypassed: Boolean? = null

        @SerializedName("online")
        var online: Boolean? = null

        @SerializedName("module")
        var module: String? = null

        @SerializedName("detectorType")
        var detectorType: String? = null

        @SerializedName("showUserHandbook")
        var showUserHandbook: Boolean? = null

        /**
         * Both ParamData and Data map "Zone" with a capital Z, so a zone can arrive at either
         * level.
         */
        @SerializedName("Zone")
        var zone: ZoneConfigResp? = null
    }

    @Keep
    class Data {
        @SerializedName("isSupportIPCZone")
        var isSupportIPCZone: Boolean? = null

        @SerializedName("Zone")
        var zone: ZoneConfigResp? = null

        /**
         * A nullable Int keeps a missing id as null rather than 0.
         */
        @SerializedName("id")
        var id: Int? = null

        @SerializedName("videoRecheckMaxNum")
        var videoRecheckMaxNum: Int? = null

        @SerializedName("isBypassed")
        var isBypassed: Boolean? = null
    }

}
