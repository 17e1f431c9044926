/*
 * Models a nested JSON object for Gson. The outer class wraps one AlarmHostStatusCond under the
 * key "AlarmHostStatusCond". That object can hold a PagingQueryCond, whose mountingSubjectInfo is
 * a list of MountingType entries. Every property is nullable and defaults to null, so an instance
 * can start empty and only the needed fields be set.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

public class AlarmHostStatusCondInfo {
    /**
     * Only this property has an explicit JSON name. The nested classes have no annotations, so
     * Gson uses their Kotlin property names as keys as written, including capitalised ones such as
     * IPCZoneStatus and ID.
     */
    @SerializedName("AlarmHostStatusCond")
    public var alarmHostStatusCond: AlarmHostStatusCond? = null

    /**
     * Most entries pair a Boolean flag with a List<Int> named with a No suffix, such as zoneStatus
     * with zoneNo. hostStatus, communiStatus and averageNoise have no list, IPCZoneStatus pairs
     * with channelID, and sirenColor is a String.
     */
    public data class AlarmHostStatusCond(
        var hostStatus: Boolean? = null,
        var zoneStatus: Boolean? = null,
        var zoneNo: List<Int>? = null,
        var subSys: Boolean? = null,
        var subSysNo: List<Int>? = null,
        var outputMod: Boolean? = null,
        var outputModNo: List<Int>? = null,
        var output: Boolean? = null,
        var outputNo: List<Int>? = null,
        var siren: Boolean? = null,
        var sirenNo: List<Int>? = null,
        var repeater: Boolean? = null,
        var repeaterNo: List<Int>? = null,
        var cardReader: Boolean? = null,
        var cardReaderNo: List<Int>? = null,
        var extensionModule: Boolean? = null,
        var extensionModuleNo: List<Int>? = null,
        var keypad: Boolean? = null,
        var keypadNo: List<Int>? = null,
        var remote: Boolean? = null,
        var remoteNo: List<Int>? = null,
        var battery: Boolean? = null,
        var batteryNo: List<Int>? = null,
        var communiStatus: Boolean? = null,
        var sirenColor: String? = null,
        var transmitter: Boolean? = null,
        var transmitterNo: List<Int>? = null,
        var IPCZoneStatus: Boolean? = null,
        var channelID: List<Int>? = null,
        var averageNoise: Boolean? = null,
        var pagingQueryCond: PagingQueryCond? = null
    ) {

        /**
         * Replaces the generated toString with the same name=value format, in declaration order. A
         * property added or renamed must also be edited here by hand, or the string will omit or
         * misname it.
         */
        override fun toString(): String {
            return "AlarmHostStatusCond(hostStatus=$hostStatus, zoneStatus=$zoneStatus, zoneNo=$zoneNo, subSys=$subSys, subSysNo=" +
                    "$subSysNo, outputMod=$outputMod, outputModNo=$outputModNo, output=$output, outputNo=$outputNo, siren=$siren, sirenNo" +
                    "=$sirenNo, repeater=$repeater, repeaterNo=$repeaterNo, cardReader=$cardReader, cardReaderNo=$cardReaderNo, extensi" +
                    "onModule=$extensionModule, extensionModuleNo=$extensionModuleNo, keypad=$keypad, keypadNo=$keypadNo, remote=$remote" +
                    ", remoteNo=$remoteNo, battery=$battery, batteryNo=$batteryNo, communiStatus=$communiStatus, sirenColor=$sirenColor" +
                    ", transmitter=$transmitter, transmitterNo=$transmitterNo, IPCZoneStatus=$IPCZoneStatus, channelID=$channelID, aver" +
                    "ageNoise=$averageNoise, pagingQueryCond=$pagingQueryCond)"
        }
    }

    public data class PagingQueryCond(
        var searchID: String? = null,
        var searchResultPosition: Int? = null,
        var maxResults: Int? = null,
        var queryTypeList: List<String>? = null,
        var mountingSubjectInfo: List<MountingType>? = null
    ) {
        /**
         * Lists all five properties in the same hand-kept form, so it needs the same upkeep when
         * properties change.
         */
        override fun toString(): String {
            return "PagingQueryCond(searchID=$searchID, searchResultPosition=$searchResultPosition, maxResults=$maxResults, queryType" +
                    "List=$queryTypeList, mountingSubjectInfo=$mountingSubjectInfo)"
        }
    }

    public data class MountingType(
        var mountingType: String? = null,
        var ID: List<Int>? = null
    ) {
        override fun toString(): String {
            return "MountingType(mountingType=$mountingType, ID=$ID)"
        }
    }

}
