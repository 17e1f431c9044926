package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class AlarmHostStatusResp : BaseResponseStatusResp() {
    data class OutputMod(var OutputMod: ExtDevStatusInfo?)

    data class PageQueryResult(
        var responseStatus: String? = null,
        var numOfMatches: Int? = null,
        var totalMatches: Int,
    )

    data class Relay(
        var id: Int? = null,
        var status: String? = null,

        var subSystem: MutableList<Int>? = null,

        var scenarioType: MutableList<String>? = null,
        var name: String? = null,
    ){
        /**
         * Copies the non-null status, subsystem and scenario values of the given output into this relay.
         */
        fun updateByOutput(output: ExtDevStatusInfo?) {
            // A null output leaves every field of this relay unchanged.
            output?.let {
                it.status?.let {
                    status = it
                }
                if (it.subSystem != null) {
                    if (subSystem == null) {
                        subSystem = arrayListOf()
                    } else {
                        // Clearing reuses the existing list instance rather than assigning a new
                        // one, so holders of this list see the updated contents.
                        subSystem!!.clear()
                    }

                    subSystem?.addAll(it.subSystem!!)
                }

                // When both subSystem and subSystemList are present, this block runs last and
                // replaces the values taken from subSystem, so subSystemList wins.
                if (it.subSystemList != null) {
                    if (subSystem == null) {
                        subSystem = arrayListOf()
                    } else {
                        subSystem!!.clear()
                    }

                    subSystem?.addAll(it.subSystemList!!)
                }

                // A null source keeps the current scenarios, but a non-null empty list clears
                // them.
                if (it.scenarioType != null) {
                    if (scenarioType == null) {
                        scenarioType = arrayListOf()
                    } else {
                        scenarioType!!.clear()
                    }

                    scenarioType?.addAll(it.scenarioType!!)
                }

            }
        }
    }

    data class Remote(var Remote: ExtDevStatusInfo?)

    data class Repeater(var Repeater: ExtDevStatusInfo?)

    data class SelKey(
        var key: Int? = null,
        var func: String? = null,
        var outputNo: String? = null
    )

    data class SelKeyInfo(@SerializedName("SelKey")
                          var selKey: SelKey? = null)

    data class Siren(var Siren: ExtDevStatusInfo?)

    data class Transmitter(var Transmitter: ExtDevStatusInfo?)
}
