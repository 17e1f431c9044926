package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum

/**
 * Unknown JSON fields are ignored, so extra fields in a reply do not fail Jackson parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class AlarmHostStatusResp : BaseResponseStatusResp() {

    data class CardReader(
            var CardReader: ExtDevStatusInfo?
    )

    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    class AlarmHostStatus(
            var pagingQueryResult: PageQueryResult? = null,
            @SerializedName("HostStatus")
            val hostStatus: HostStatus? = null,
            @SerializedName("ZoneList")
            var zoneList: MutableList<ZoneItemResp>? = null,
            @SerializedName("IPCZoneList")
            var IPCZoneList: MutableList<IPCZone>? = null,
            @SerializedName("SubSysList")
            val subSysList: MutableList<SubSysResp>? = null,
            @SerializedName("ExDevStatus")
            var exDevStatus: ExDevStatus? = null,
            @SerializedName("ExtensionList")
            var ExtensionList: MutableList<ExtensionModule>? = null,
            @SerializedName("BatteryList")
            val batteryList: MutableList<BatteryListResp>? = null,
            @SerializedName("CommuniStatus")
            val communiStatus: CommuniStatusResp? = null
    ) {

        /**
         * 更新扩展模块数据
         */
        fun updateExtDev(resp: AlarmHostStatus) {
            // 外扩模块数据
            resp.exDevStatus?.sirenList?.forEach {
                // Entries match by id. Kotlin's == treats two null ids as equal, so an entry with
                // a null id updates the first local entry whose id is also null.
                val sirenItem = this.exDevStatus?.sirenList?.firstOrNull { sirenItem ->
                    sirenItem.siren?.id == it.siren?.id
                }
                // Only entries already in this object are updated. Entries that appear only in the
                // response are dropped, and none are added or removed.
                sirenItem?.siren?.update(it.siren)
            }

            resp.exDevStatus?.repeaterList?.forEach {
                val repeaterItem = this.exDevStatus?.repeaterList?.firstOrNull { repeaterItem ->
                    repeaterItem.repeater?.id == it.repeater?.id
                }
                repeaterItem?.repeater?.update(it.repeater)
            }
            resp.exDevStatus?.remoteList?.forEach {
                val remoteItem = this.exDevStatus?.remoteList?.firstOrNull { remoteItem ->
                    remoteItem.remote?.id == it.remote?.id
                }
                remoteItem?.remote?.update(it.remote)
            }
            resp.exDevStatus?.outputModList?.forEach {
                val outputModItem = this.exDevStatus?.outputModList?.firstOrNull { outputModItem ->
                    outputModItem.outputMod?.id == it.outputMod?.id
                }
                outputModItem?.outputMod?.update(it.outputMod)
            }
            resp.exDevStatus?.keypadList?.forEach {
                val keypadItem = this.exDevStatus?.keypadList?.firstOrNull { keypadItem ->
                    keypadItem.keypad?.id == it.keypad?.id
                }
                keypadItem?.keypad?.update(it.keypad)
            }
            resp.exDevStatus?.cardReaderList?.forEach {
                val cardReaderItem = this.exDevStatus?.cardReaderList?.firstOrNull { cardItem ->
                    cardItem.CardReader?.id == it.CardReader?.id
                }
                cardReaderItem?.CardReader?.update(it.CardReader)
            }
            resp.exDevStatus?.transmitterList?.forEach {
                val transmitterItem = this.exDevStatus?.transmitterList?.firstOrNull { trItem ->
                    trItem.transmitter?.id == it.transmitter?.id
                }
                // Every zone in the response is checked against this transmitter's zone list, so
                // one root zone can update zones on several transmitters that share its id.
                val zoneIter = resp.zoneList?.iterator()
                zoneIter?.forEach { zoneItem ->
                    val transmitterZone =
                            transmitterItem?.transmitter?.zoneList?.firstOrNull { trZoneItem ->
                                trZoneItem.zoneID == zoneItem.Zone.id
                            }
                    transmitterZone?.updateByZoneStatus(zoneItem.Zone)
                }
                resp.exDevStatus?.outputList?.forEach { outputItem ->
                    val transmitterRelay =
                            transmitterItem?.transmitter?.relayList?.firstOrNull { relayItem ->
                                relayItem.id == outputItem.output?.id
                            }
                    transmitterRelay?.updateByOutput(outputItem.output)
                }
                // The transmitter's own fields are updated after its zones and relays.
                transmitterItem?.transmitter?.update(it.transmitter)
            }
            // Zones are only copied to the first transmitter entry, and only when its type is
            // TRANSMITTER. If the first entry has another type, nothing is synced, even when a
            // later entry is a transmitter.
            resp.zoneList?.iterator()?.forEach { zoneItem ->
                // 根状态上的防区状态，同步到首个发射器类型模块的防区
                val transmitterItem =
                        this.exDevStatus?.transmitterList?.firstOrNull()?.takeIf { trItem ->
                            trItem.transmitter?.type == AccessModuleTypeEnum.TRANSMITTER.type
                        }
                val transmitterZone =
                        transmitterItem?.transmitter?.zoneList?.firstOrNull { trZoneItem ->
                            trZoneItem.zoneID == zoneItem.Zone.id
                        }
                transmitterZone?.updateByZoneStatus(zoneItem.Zone)
            }

            resp.exDevStatus?.outputList?.forEach { outputItem ->
                val outputItemRes = this.exDevStatus?.outputList?.firstOrNull {
                    it.output?.id == outputItem.output?.id
                }
                outputItemRes?.output?.update(outputItem.output)
                // Each output is applied twice: to the matching root output and to the relay with
                // the same id on the first transmitter entry, under the same first-entry type
                // check as the zone sync.
                this.exDevStatus?.transmitterList?.firstOrNull()?.takeIf { transmitterItem ->
                    // 根状态上的输出状态，同步到首个发射器类型模块的继电器
                    transmitterItem.transmitter?.type == AccessModuleTypeEnum.TRANSMITTER.type
                }?.transmitter?.relayList?.firstOrNull { relayItem ->
                    relayItem.id == outputItem.output?.id
                }?.updateByOutput(outputItem.output)
            }
        }
    }
}
