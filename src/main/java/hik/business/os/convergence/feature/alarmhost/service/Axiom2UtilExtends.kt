/*
 * Turns an alarm-host HTTP exchange into operation log entries for the site that owns the device.
 * sendLog first parses the request or response body by URL: arm lists, subsystem lists, and
 * peripheral add/delete payloads. From these it collects subsystem IDs and peripheral names, then
 * picks an operation type code from the URL and method. It then looks up the device's site through
 * RepositoryManager and writes either one entry with addLog2 or a batch of AddLogParam with
 * uploadLogs. The private helpers classify URLs by substring over the same eight peripheral
 * categories and pull the subsystem ID from the last path segment.
 */
@file:JvmName("Axiom2UtilExtends")

package hik.business.os.convergence.feature.alarmhost.service

import android.text.TextUtils
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache
import ezpm.devicesite.SiteDeviceRepository
import app.strings.logPair
import ezpm.util6.SystemUtils
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import hik.business.os.convergence.feature.alarmhost.model.SubSysArmList
import hik.business.os.convergence.feature.alarmhost.model.SubSysDeviceAdd
import hik.business.os.convergence.feature.alarmhost.model.SubSysDeviceDelete
import hik.business.os.convergence.feature.alarmhost.model.SubSysListModel
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.param.AddLogParam
import hik.business.os.convergence.model.repository.IRepositoryManager
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.ErrorType
import java.util.Locale

/**
 * Tag passed to logPair whenever parsing a body in sendLog throws.
 */
private const val KEY = "AxiomUtilExtends"

/**
 * 获取子系统ID
 */
fun getSubSystemID(url: String): String? {
    // Takes the text between the last "/" and the first "?": ".../arm/03?format=json" gives "03",
    // normalised to "3". No "?", a "?" before the last "/", or a non-numeric segment makes
    // substring or toInt throw, and null is returned.
    try {
        var subSystemID = url.substring(url.lastIndexOf("/") + 1, url.indexOf("?"))
        // "0xffffffff" is kept as text because toInt cannot parse it; sendLog treats it like a
        // request covering every subsystem.
        if (subSystemID != "0xffffffff") {
            subSystemID = subSystemID.toInt().toString()
        }
        return subSystemID
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * True for PUT or DELETE on a peripheral configuration path whose last segment is numeric.
 * ".../zones/mode?x" yields "mode", which fails toInt, so add URLs are never taken for deletes.
 */
private fun isSubDeviceDeleteUrl(url: String, method: String): Boolean {
    return (url.contains("ISAPI/SecurityCP/Configuration/zones/")
            || url.contains("ISAPI/SecurityCP/Configuration/keypad/")
            || url.contains("ISAPI/SecurityCP/Configuration/remoteCtrl/")
            || url.contains("ISAPI/SecurityCP/Configuration/cardReader/")
            || url.contains("ISAPI/SecurityCP/Configuration/wirelessSiren/")
            || url.contains("ISAPI/SecurityCP/Configuration/repeaters/")
            || url.contains("ISAPI/SecurityCP/Configuration/outputModules/")
            || url.contains("ISAPI/SecurityCP/Configuration/transmitter/"))
            && (getSubSystemID(url) != null && method == "PUT"
            || getSubSystemID(url) != null && method == "DELETE")
}

/**
 * Matches a PUT to any of the eight "<category>/mode" paths; substring matching lets a query
 * string follow.
 */
private fun isSubDeviceAddUrl(url: String, method: String): Boolean {
    return (url.contains("ISAPI/SecurityCP/Configuration/zones/mode")
            || url.contains("ISAPI/SecurityCP/Configuration/keypad/mode")
            || url.contains("ISAPI/SecurityCP/Configuration/remoteCtrl/mode")
            || url.contains("ISAPI/SecurityCP/Configuration/cardReader/mode")
            || url.contains("ISAPI/SecurityCP/Configuration/wirelessSiren/mode")
            || url.contains("ISAPI/SecurityCP/Configuration/repeaters/mode")
            || url.contains("ISAPI/SecurityCP/Configuration/outputModules/mode")
            || url.contains("ISAPI/SecurityCP/Configuration/transmitter/mode"))
            && method == "PUT"
}

/**
 * Matches the polling request on a "currentAddAsyn" path; the method is upper-cased so "get" also
 * counts.
 */
private fun isSubDeviceAddSuccess(url: String, method: String): Boolean {
    if (url.contains("ISAPI/SecurityCP/Configuration/zones/currentAddAsyn")
        || url.contains("ISAPI/SecurityCP/Configuration/keypad/currentAddAsyn")
        || url.contains("ISAPI/SecurityCP/Configuration/remoteCtrl/currentAddAsyn")
        || url.contains("ISAPI/SecurityCP/Configuration/cardReader/currentAddAsyn")
        || url.contains("ISAPI/SecurityCP/Configuration/wirelessSiren/currentAddAsyn")
        || url.contains("ISAPI/SecurityCP/Configuration/repeaters/currentAddAsyn")
        || url.contains("ISAPI/SecurityCP/Configuration/outputModules/currentAddAsyn")
        || url.contains("ISAPI/SecurityCP/Configuration/transmitter/currentAddAsyn")) {
        val method = method.uppercase(Locale.getDefault())
        if (method == "GET" || method == "GET") {
            return true
        }
    }
    return false
}

/**
 * Gives the key under which the polling response nests the peripheral. The first matching category
 * wins, and an empty string means none matched.
 */
private fun getSubDeviceAddKey(url: String, method: String): String {
    if (url.contains("ISAPI/SecurityCP/Configuration/zones/currentAddAsyn")) {
        return "Zone"
    } else if (url.contains("ISAPI/SecurityCP/Configuration/keypad/currentAddAsyn")) {
        return "Keypad"
    } else if (url.contains("ISAPI/SecurityCP/Configuration/remoteCtrl/currentAddAsyn")) {
        return "RemoteCtrl"
    } else if (url.contains("ISAPI/SecurityCP/Configuration/cardReader/currentAddAsyn")) {
        return "CardReader"
    } else if (url.contains("ISAPI/SecurityCP/Configuration/wirelessSiren/currentAddAsyn")) {
        return "Siren"
    } else if (url.contains("ISAPI/SecurityCP/Configuration/repeaters/currentAddAsyn")) {
        return "Repeater"
    } else if (url.contains("ISAPI/SecurityCP/Configuration/outputModules/currentAddAsyn")) {
        return "OutputModule"
    } else if (url.contains("ISAPI/SecurityCP/Configuration/transmitter/currentAddAsyn")) {
        return "Transmitter"
    }
    return ""
}

/**
 * 发送日志
 */
fun sendLog(
    requestMethod: String,
    deviceSerical: String?,
    url: String,
    isSuccess: Boolean,
    errorType: ErrorType?,
    errorCode: Int?,
    requestBody: String?,
    baseResponseStatusResp: BaseResponseStatusResp?,
    reponseBody: String = ""
) {
    // A null or empty serial means nothing is parsed or logged.
    if (!TextUtils.isEmpty(deviceSerical)) {
        var status = ""
        var operationType: String? = null
        var subSystemID: String? = null
        // With an ErrorType this is its prefixName followed by the code. Otherwise it is the
        // response status code, which becomes the text "null" when no response object was passed.
        var errorCodeStr = if (errorType != null) {
            "${errorType.prefixName}${errorCode}"
        } else {
            "${baseResponseStatusResp?.errorCode}"
        }
        var operationResult: Int
        var isDeleteZone = false
        // Only used to drop error 0x10000005 on arm requests.
        val isNVR = errorType == ErrorType.AXPRO
                || baseResponseStatusResp != null
        //子系统id列表
        val subSystemIDs = ArrayList<Int>()
        // Cached subsystem list; its size is compared with the number of targeted IDs to tell a
        // partial arm or disarm from a full one.
        val subSysInfos = DeviceConfigCache.getInstance().subList

        //布防Log解析
        var subSysArmList: SubSysArmList? = null
        try {
            // Each string in every entry's subSysList is converted with toInt. A non-numeric entry
            // throws and is caught, so IDs before it stay collected and subSysArmList stays set.
            if (url.contains("ISAPI/SecurityCP/ArmAndsystemFault")
                && requestMethod == "POST"
            ) {
                subSysArmList =
                    CommonUtils2.fromJsonClass(requestBody, SubSysArmList::class.java)

                subSysArmList?.subSysArmList?.forEach { it ->
                    it.subSysList.forEach {
                        val subSysID = it.toInt()
                        subSystemIDs.add(subSysID)
                    }
                }
            }
        } catch (e: Exception) {
            logPair("布防获取id", e.message.toString(), KEY)
        }


        try {
            // Arm and disarm PUT bodies add their subsystem IDs to the same list as the
            // arm-and-fault parse.
            if (url.contains("/ISAPI/SecurityCP/control/disarm")
                && requestMethod == "PUT"
                || url.contains("ISAPI/SecurityCP/control/arm")
                && requestMethod == "PUT"
            ) {
                val subSysListModel =
                    CommonUtils2.fromJsonClass(
                        requestBody,
                        SubSysListModel::class.java
                    )
                subSysListModel?.subSysList?.forEach {
                    //撤防操作Log
                    subSystemIDs.add(it.subSys.id)
                }
            }
        } catch (e: Exception) {
            logPair("撤防获取id", e.message.toString(), KEY)
        }

        //添加外设Log解析
        var subSysDeviceAdd: SubSysDeviceAdd? = null
        try {
            // Kept so the add branch can check zoneMode.sequence and use it as the peripheral
            // name.
            if (isSubDeviceAddUrl(url, requestMethod)) {
                val body = CommonUtils2.fromJsonClass(
                    requestBody,
                    SubSysDeviceAdd::class.java
                )
                subSysDeviceAdd = body
            }
        } catch (e: Exception) {
            logPair("添加外设", e.message.toString(), KEY)
        }

        //删除外设Log解析
        var subSysDeviceDelete: SubSysDeviceDelete? = null
        try {
            // Only a zones PUT with a numeric last segment is parsed as a delete body; its
            // detectorSeq and zoneName feed the log name.
            if (url.contains("ISAPI/SecurityCP/Configuration/zones/")
                && getSubSystemID(url) != null && requestMethod == "PUT"
            ) {
                val body = CommonUtils2.fromJsonClass(
                    requestBody,
                    SubSysDeviceDelete::class.java
                )
                subSysDeviceDelete = body
            }
        } catch (e: Exception) {
            logPair("删除外设", e.message.toString(), KEY)
        }

        var deviceName = ""
        var deviceSeq = ""

        try {
            // Zones nest zoneName/detectorSeq/status under "Zone", other categories nest
            // name/seq/status under their key. A null map or missing key throws through !! or the
            // cast and is caught, leaving the fields as already set.
            if (isSubDeviceAddSuccess(url, requestMethod)) {
                val map = CommonUtils2.fromJsonClass(reponseBody, Map::class.java)
                val key = getSubDeviceAddKey(url, requestMethod)
                if (key != "Transmitter") {
                    if (key == "Zone") {
                        val zoneName = map!![key] as Map<*, *>
                        deviceName = (zoneName["zoneName"] as? String) ?: ""
                        deviceSeq = (zoneName["detectorSeq"] as? String) ?: ""
                        status =
                            (zoneName["status"] as? String) ?: ""
                    } else {
                        val name = map!![key] as Map<*, *>
                        deviceName = (name["name"] as? String) ?: ""
                        deviceSeq = (name["seq"] as? String) ?: ""
                        status =
                            (name["status"] as? String) ?: ""
                    }
                } else {
                    // Transmitter fields are read from the top level first, and seq and status
                    // only when "name" is present.
                    deviceName = (map!!["name"] as? String) ?: ""
                    deviceSeq = if (map!!["name"] != null) {
                        (map!!["seq"] as? String) ?: ""
                    } else {
                        ""
                    }
                    status = if (map!!["name"] != null) {
                        (map!!["status"] as? String) ?: ""
                    } else {
                        ""
                    }
                    // An empty status means the top-level read found nothing, so the fields are
                    // reread from the nested "Transmitter" object.
                    if (status.isEmpty()) {
                        val name = map!![key] as Map<*, *>
                        deviceName = (name["name"] as? String) ?: ""
                        deviceSeq = (name["seq"] as? String) ?: ""
                        status =
                            (name["status"] as? String) ?: ""
                    }
                }
            }
        } catch (e: Exception) {
            logPair("添加外设获取外设相关相信", e.message.toString(), KEY)
        }

        // Arm requests: PUT to control/arm or POST to ArmAndsystemFault.
        if ((url.contains("/ISAPI/SecurityCP/control/arm")
                    && requestMethod == "PUT")
            || (url.contains("ISAPI/SecurityCP/ArmAndsystemFault")
                    && requestMethod == "POST")
        ) {
            if (isNVR) {
                // This code is skipped only when the error came from an AXPRO error type or a
                // status response.
                if (errorCode == 0x10000005) {
                    //该错误码不记录日志
                    return
                }
            }

            subSystemID = getSubSystemID(url)
            operationResult = if (isSuccess) {
                1
            } else {
                0
            }
            var isAllModel = false
            // Any entry with operationMode "all" makes the log a whole-device arm, whatever the
            // IDs say.
            subSysArmList?.subSysArmList?.forEach {
                if (it.operationMode.equals("all")) {
                    isAllModel = true
                    return@forEach
                }
            }
            // Example: the cache holds 4 subsystems, the URL is ".../arm/1?..." and the body lists
            // 2 IDs. Then "1" is not the marker and 2 ≠ 4, giving "282"; listing all 4 IDs gives
            // "3".
            operationType = if (isAllModel) {
                "3"
            } else {
                if ("0xffffffff" != subSystemID
                    && subSystemIDs.size != subSysInfos.size
                ) {
                    "282"
                } else {
                    "3"
                }
            }
        } else if (url.contains("/ISAPI/SecurityCP/control/systemFault")
            && requestMethod == "PUT"
        ) {
            // A null type means system-fault requests are never logged.
            operationType = null
            operationResult = if (isSuccess) {
                1
            } else {
                0
            }
        } else if (url.contains("/ISAPI/SecurityCP/control/disarm")
            && requestMethod == "PUT"
        ) {
            subSystemID = getSubSystemID(url)

            // Same rule as arming: "283" for a partial disarm, "4" when the marker is used or
            // every cached subsystem is listed.
            operationType =
                if ("0xffffffff" != subSystemID
                    && subSystemIDs.size != subSysInfos.size
                ) {
                    "283"
                } else {
                    "4"
                }
            operationResult = if (isSuccess) {
                1
            } else {
                0
            }
        } else if (url.contains("/ISAPI/System/deviceInfo")
            && requestMethod == "PUT"
        ) {
            // Device info, clear alarm, bypass and pace test each map to a fixed code, 5 to 8,
            // with no subsystem detail.
            operationType = "5"
            operationResult = if (isSuccess) {
                1
            } else {
                0
            }
        } else if (url.contains("/ISAPI/SecurityCP/control/clearAlarm")
            && requestMethod == "PUT"
        ) {
            operationType = "6"
            operationResult = if (isSuccess) {
                1
            } else {
                0
            }
        } else if (url.contains("/ISAPI/SecurityCP/control/bypass")
            && requestMethod == "PUT"
        ) {
            operationType = "7"
            operationResult = if (isSuccess) {
                1
            } else {
                0
            }
        } else if (url.contains("/ISAPI/SecurityCP/paceTest")
            && requestMethod == "PUT"
        ) {
            operationType = "8"
            operationResult = if (isSuccess) {
                1
            } else {
                0
            }
        } else if (isSubDeviceAddSuccess(url, requestMethod)
            || isSubDeviceAddUrl(url, requestMethod)
            && errorCode != null && subSysDeviceAdd != null
        ) {
            // "processing" means the add is still running; nothing is logged until a later poll
            // reports a final status.
            if (status == "processing") {
                return
            }
            operationType = "284"
            // A "failed" status in the poll response overrides isSuccess.
            operationResult = if (status == "failed") {
                0
            } else if (isSuccess) {
                1
            } else {
                0
            }
            // An add PUT that returned an error code for a body with a sequence is always recorded
            // as a failure.
            if (errorCode != null && subSysDeviceAdd != null
                && subSysDeviceAdd!!.zoneMode != null
                && subSysDeviceAdd!!.zoneMode!!.sequence.length > 0
            ) {
                operationResult = 0
            }
            logPair("添加子系统埋点 ", url, "Axiom2UtilUtilExtends")
            // Set here as well so the log below is written per peripheral, named by the add
            // sequence or the response fields.
            isDeleteZone = true
        } else if (isSubDeviceDeleteUrl(url, requestMethod)) {
            operationType = "285"
            // Any error code makes a delete a failure regardless of isSuccess.
            if (errorCode == null) {
                operationResult = if (isSuccess) {
                    1
                } else {
                    0
                }
            } else {
                operationResult = 0
            }
            isDeleteZone = true
        } else {
            // Unrecognised requests get no type and so produce no log.
            operationType = null
            operationResult = if (isSuccess) {
                1
            } else {
                0
            }
        }

        // A device not assigned to a site, or a site missing from the repository, silently
        // produces no log.
        if (operationType != null) {
            val repositoryManager: IRepositoryManager = RepositoryManager.getInstance()
            val siteDeviceInfo: SiteDeviceModel? = repositoryManager.getSiteDeviceInfo(deviceSerical!!)
            if (siteDeviceInfo != null) {
                val siteModel: SiteModel? =
                    RepositoryManager.getInstance().getSiteDataById(siteDeviceInfo.siteId)
                if (siteModel != null) {
                    //Log添加
                    if (TextUtils.isEmpty(subSystemID) && subSystemIDs.size <= 0) {
                        //整体布撤防
                        if (isDeleteZone) {
                            // Later sources override earlier ones: add sequence, then subsystem
                            // name, then delete zoneName, then delete detectorSeq.
                            var zoneSeq = ""
                            if (subSysDeviceDelete?.zone?.detectorSeq != null
                                && subSysDeviceDelete?.zone?.detectorSeq!!.length > 0
                            ) {
                                zoneSeq = subSysDeviceDelete?.zone?.detectorSeq!!
                            }

                            if (subSysDeviceDelete?.zone?.zoneName != null
                                && subSysDeviceDelete?.zone?.zoneName!!.length > 0
                            ) {
                                //子系统名称或者防区名称
                                zoneSeq = subSysDeviceDelete?.zone?.zoneName!!
                            }
                            // The subsystem is matched by comparing its numeric id as text with
                            // the ID taken from the URL.
                            val subsysInfo =
                                subSysInfos!!.firstOrNull { it.id.toString() == getSubSystemID(url) }
                            if (subsysInfo != null && subsysInfo.name != null && subsysInfo.name!!.length > 0) {
                                //子系统名称或者防区名称
                                zoneSeq = subsysInfo.name!!
                            }

                            if (subSysDeviceAdd != null
                                && subSysDeviceAdd!!.zoneMode != null
                                && subSysDeviceAdd!!.zoneMode!!.sequence.length > 0
                            ) {
                                //防区名称
                                zoneSeq = subSysDeviceAdd!!.zoneMode!!.sequence
                            }

                            // Values read from the poll response win. Example: an empty response
                            // name with seq "ABC" logs "ABC"; both empty fall back to zoneSeq.
                            if (deviceSeq.length <= 0) {
                                deviceSeq = zoneSeq
                            }
                            if (deviceName.length <= 0) {
                                deviceName = deviceSeq
                            }

                            // With no name from any source, no log is written.
                            if (deviceName.length == 0) {
                                return
                            }
                            // The error code is only kept on failed entries.
                            if (operationResult != 0) {
                                errorCodeStr = ""
                            }
                            // The operation object is "<serial>-<peripheral name>".
                            SiteDeviceRepository.getInstance().addLog2(
                                siteModel.id,
                                (siteModel.siteName),
                                "${siteDeviceInfo.deviceSerial}-$deviceName",
                                operationType!!,
                                operationResult,
                                errorCodeStr,
                                siteDeviceInfo.deviceSerial
                            )
                        } else {
                            // Whole-device operation without subsystem detail: the object is the
                            // serial alone.
                            if (operationResult != 0) {
                                errorCodeStr = ""
                            }
                            SiteDeviceRepository.getInstance().addLog2(
                                siteModel.id,
                                (siteModel.siteName),
                                siteDeviceInfo.deviceSerial,
                                operationType!!,
                                operationResult,
                                errorCodeStr,
                                siteDeviceInfo.deviceSerial
                            )
                        }
                    } else {
                        // Collects the entries for a subsystem-targeted operation.
                        val logs = ArrayList<AddLogParam>()
                        //子系统布撤防
                        if ("0xffffffff" == subSystemID
                            || subSystemIDs.size == subSysInfos.size
                        ) {
                            // The all-subsystems marker, or a list as long as the cache, is logged
                            // as one device-level entry.
                            if (operationResult != 0) {
                                errorCodeStr = ""
                            }
                            SiteDeviceRepository.getInstance().addLog2(
                                siteModel.id,
                                (siteModel.siteName),
                                siteDeviceInfo.deviceSerial,
                                operationType!!,
                                operationResult,
                                errorCodeStr,
                                siteDeviceInfo.deviceSerial
                            )
                        } else {
                            // An ID from the URL gives one entry "<serial>-<ID>", uploaded with
                            // uploadLogs rather than addLog2.
                            if (!TextUtils.isEmpty(subSystemID)) {
                                val addLogParam = AddLogParam()
                                addLogParam.siteId = siteModel.id
                                addLogParam.siteName = (siteModel.siteName)
                                addLogParam.operationObject = "${siteDeviceInfo.deviceSerial}-$subSystemID"
                                addLogParam.operationType = operationType!!
                                addLogParam.operationResult = operationResult
                                // The error code is only kept on failed entries, as in the addLog2
                                // paths.
                                addLogParam.errorCode = if (operationResult == 0) {
                                    errorCodeStr
                                } else {
                                    ""
                                }
                                addLogParam.deviceSerial = siteDeviceInfo.deviceSerial
                                addLogParam.setAppVersion(SystemUtils.getAppVersionName())
                                logs.add(addLogParam)
                                SiteDeviceRepository.getInstance().uploadLogs(logs)
                            } else {
                                // Otherwise one entry per ID parsed from the body, all sent in a
                                // single upload; an ID listed twice gives two entries.
                                for (subSysID in subSystemIDs) {
                                    val addLogParam = AddLogParam()
                                    addLogParam.setSiteId(siteModel.id)
                                    addLogParam.setSiteName((siteModel.siteName))
                                    addLogParam.setOperationObject("${siteDeviceInfo.deviceSerial}-$subSysID")
                                    addLogParam.setOperationType(operationType!!)
                                    addLogParam.setOperationResult(operationResult)
                                    addLogParam.setErrorCode(if (operationResult == 0) errorCodeStr else "")
                                    addLogParam.deviceSerial = siteDeviceInfo.deviceSerial
                                    addLogParam.setAppVersion(SystemUtils.getAppVersionName())
                                    logs.add(addLogParam)
                                }
                                SiteDeviceRepository.getInstance().uploadLogs(logs)
                            }
                        }
                    }
                }
            }
        }
    }
}
