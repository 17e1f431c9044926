/*
 * Processes paged sub-device responses for the current device held in NexAXEcoExtDeviceManger. A
 * List payload refills the extension-module and keypad support lists. A SubDeviceListResp fills
 * per-serial type, tag and version maps and adds newly seen extension devices to requestExtDevList
 * and loadedExtDeviceList. Page 0 resets this accumulated state, later pages add to it, and
 * hasNext tells whether another page may follow. Completion hands over to startToGetExtDevNew,
 * while an error or a non-200 reply reports FAIL with empty data to the callbacks registered for
 * the current deviceId.
 */
package hik.common.os.axalarmmodule.main.device

import android.content.Context
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.ExtensionSupportResp
import hik.common.os.axalarmmodule.http.resp.KeypadSupportResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceListResp
import hik.common.os.axalarmmodule.main.model.AddedExtDevice

class SubDeviceListByPageSubscriber(
    private val context: Context,
    deviceId: String
) : AXEcoSubscriber<Any>(null, false, deviceSerial = deviceId) {
    override fun onComplete() {
        super.onComplete()
        // By this point requestExtDevList holds only the devices added by the last
        // SubDeviceListResp handled in this stream.
        NexAXEcoExtDeviceManger.startToGetExtDevNew(context)
    }

    override fun onError(e: Throwable) {
        // Both callbacks are looked up by the current deviceId and cast; if none is registered, or
        // one has another shape, it is skipped silently.
        super.onError(e)
        (NexAXEcoExtDeviceManger.finishCallback[NexAXEcoExtDeviceManger.deviceId] as? ((LoadResultEnum, List<Any>) -> Unit))?.invoke(LoadResultEnum.FAIL, listOf())

        (NexAXEcoExtDeviceManger.dataCallback[NexAXEcoExtDeviceManger.deviceId] as? ((List<Any>, Boolean, Any?) -> Unit))?.invoke(listOf(), false, NexAXEcoExtDeviceManger.requestByPush)
    }

    override fun onNext(t: Any) {
        when (t) {
            is List<*> -> {
                // Both lists are cleared before refilling, so each List payload replaces the
                // earlier support data rather than appending to it. Entries that are not
                // PropShadowItem, and sub-items of other types, are ignored.
                NexAXEcoExtDeviceManger.extensionModuleSupportList.clear()
                NexAXEcoExtDeviceManger.keypadSupportList.clear()
                t.forEach { item ->
                    if (item is MultiPropShadowResp.PropShadowItem) {
                        (item.data as List<*>).forEach { subItem ->
                            if (subItem is ExtensionSupportResp) {
                                NexAXEcoExtDeviceManger.extensionModuleSupportList.add(subItem)
                            } else if (subItem is KeypadSupportResp) {
                                NexAXEcoExtDeviceManger.keypadSupportList.add(subItem)
                            }
                        }
                    }
                }
            }
            is SubDeviceListResp -> {
                // This list is cleared on every page, so it holds only devices first seen in this
                // response. The tag, type and version maps and loadedExtDeviceList persist across
                // pages and are reset only on page 0.
                NexAXEcoExtDeviceManger.requestExtDevList.clear()
                if (NexAXEcoExtDeviceManger.page == 0) {
                    NexAXEcoExtDeviceManger.childTagMap.clear()
                    NexAXEcoExtDeviceManger.childDeviceTypeMap.clear()
                    NexAXEcoExtDeviceManger.childVersionMap.clear()
                    NexAXEcoExtDeviceManger.loadedExtDeviceList.clear()
                }
                val subDeviceList =
                    t.subDeviceVoList?.firstOrNull()?.deviceInfos
                if (t.meta?.code == 200) {
                    // A page counts as full at 10 or more items: 10 devices give hasNext true,
                    // while 9 devices or a null list give false.
                    NexAXEcoExtDeviceManger.hasNext = (subDeviceList?.size ?: 0) >= 10
                    subDeviceList?.forEach {
                        var moduleType: ExtDevType? = null
                        var relatedZoneID: String? = null
                        var customModel: String? = null
                        var topology = false

                        it.tags?.keys?.forEach { key ->
                            when (key) {
                                "moduleType" -> {
                                    moduleType = ExtDevType.getExtDevType(it.tags!![key])
                                }
                                "relatedZoneID" -> {
                                    relatedZoneID = it.tags!![key]
                                }
                                "customModel" -> {
                                    customModel = it.tags!![key]
                                }
                                "getTopology" -> {
                                    // The parse is strict: only an exact "true" gives true, while
                                    // "TRUE", "yes" or a missing value fall back to false.
                                    topology =
                                        it.tags!![key]?.toBooleanStrictOrNull() ?: false
                                }
                            }
                        }

                        it.deviceSerial?.let { serial: String ->
                            val shortSerial =
                                serial.substring(serial.indexOf("-") + 1)
                            // The first non-null of deviceType, modelType and model wins; if all
                            // three are null, the map keeps any earlier value for this serial.
                            when {
                                it.deviceType != null -> {
                                    NexAXEcoExtDeviceManger.childDeviceTypeMap[shortSerial] = it.deviceType!!
                                }
                                it.modelType != null -> {
                                    NexAXEcoExtDeviceManger.childDeviceTypeMap[shortSerial] = it.modelType!!
                                }
                                it.model != null -> {
                                    NexAXEcoExtDeviceManger.childDeviceTypeMap[shortSerial] = it.model!!
                                }
                            }

                            it.tags?.let { tagMap ->
                                NexAXEcoExtDeviceManger.childTagMap[shortSerial] = tagMap
                            }

                            it.version?.let { version ->
                                NexAXEcoExtDeviceManger.childVersionMap[shortSerial] = version
                            }
                        }

                        // The per-serial maps are filled before this check, so devices whose
                        // moduleType is null still contribute type, tag and version data.
                        if (moduleType == null) {
                            return@forEach
                        }

                        //防区扩展模块的特殊处理，需判断zoneID是否为空
                        if (moduleType == ExtDevType.Detector && relatedZoneID.isNullOrEmpty()) {
                            return@forEach
                        }

                        val extDeviceInfo =
                            AddedExtDevice(
                                moduleType!!,
                                it.deviceSerial,
                                relatedZoneID,
                                null,
                                topology,
                                it.statusExtInfo?.upgradeAvailable ?: 0,
                                customModel
                            )

                        //如果是防区扩展模块，针对具体的加防区设备判断
                        if (moduleType == ExtDevType.Detector) {
                            // Detectors are deduplicated by zone: a second detector with the same
                            // relatedZoneID is skipped, whether it appears on this page or on an
                            // earlier one since page 0.
                            if (NexAXEcoExtDeviceManger.loadedExtDeviceList.find { it.zoneId == relatedZoneID } == null) {
                                NexAXEcoExtDeviceManger.requestExtDevList.add(extDeviceInfo)
                                NexAXEcoExtDeviceManger.loadedExtDeviceList.add(extDeviceInfo)
                            }
                        } else {
                            // Other modules are deduplicated by fullSerial against every device
                            // loaded since page 0.
                            if (NexAXEcoExtDeviceManger.loadedExtDeviceList.find { it.fullSerial == extDeviceInfo.fullSerial } == null) {
                                NexAXEcoExtDeviceManger.requestExtDevList.add(extDeviceInfo)
                                NexAXEcoExtDeviceManger.loadedExtDeviceList.add(extDeviceInfo)
                            }
                        }
                    }
                } else {
                    (NexAXEcoExtDeviceManger.finishCallback[NexAXEcoExtDeviceManger.deviceId] as? ((LoadResultEnum, List<Any>) -> Unit))?.invoke(LoadResultEnum.FAIL, listOf())

                    (NexAXEcoExtDeviceManger.dataCallback[NexAXEcoExtDeviceManger.deviceId] as? ((List<Any>, Boolean, Any?) -> Unit))?.invoke(listOf(), false, NexAXEcoExtDeviceManger.requestByPush)
                }
            }
        }
    }
}
