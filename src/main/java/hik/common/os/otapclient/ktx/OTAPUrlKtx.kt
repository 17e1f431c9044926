/*
 * Translates relative OTAP model URLs of the form
 * iot/<type>/<localIndex>-<childId>/model/<kind>/<op>/<domain>/<prop> into the request paths, HTTP
 * methods, headers and JSON bodies of three backends. The backends are Oblatix, SSaaS and HC.
 * otapUrlAnalysis is the shared parser: every converter and body builder first splits the URL into
 * a UrlInfo. childDeviceJoint then turns the device serial plus childId into the target serial.
 * The remaining helpers classify request URLs by substring and read status codes out of parsed
 * response maps.
 */
package hik.common.os.otapclient.ktx

import hik.common.os.otapclient.param.DataConvertType
import hik.common.os.otapclient.param.OTAPProtocolType
import hik.common.os.otapclient.param.UrlInfo
import hik.common.os.otapclient.util.JsonUtils
import java.io.IOException

/**
 * 非子设备时的childId
 */
private const val GLOBAL = "global"

/**
 * OTAP协议链接扩展
 *
 * - SSaaS平台
 * - 萤石平台
 */

/**
 * 拼接子设备ID
 */
fun String.childDeviceJoint(childId: String): String {
    // The sentinel childId "global" addresses the device itself, so the serial is returned
    // unchanged. Any other id is appended with a dash, e.g. "D1".childDeviceJoint("2") gives
    // "D1-2".
    return if (GLOBAL == childId) {
        this
    } else {
        "$this-$childId"
    }
}

/**
 * 标准化为URL格式，以“/”结尾
 */
fun String.convert2Url(): String {
    // Only one trailing slash is ensured; an empty string becomes "/".
    return if (this.endsWith("/")) {
        this
    } else {
        this + "/"
    }
}

/**
 * 根据协议类型生成物模型相对路径及请求方法
 */
fun OTAPProtocolType.convertUri(
    domainIdentifier: String,
    propIdentifier: String
): Pair<String, String> {

    var path: String
    var method: String

    // Only the two attribute modes are matched explicitly, so every other protocol type falls
    // through to the service/operate path with POST. For example, ATTRIBUTE_GET_MODE with ("STX",
    // "currentState") yields "iot/global/0-global/model/attribute/get/STX/currentState" to "GET".
    when (this) {
        OTAPProtocolType.ATTRIBUTE_GET_MODE -> {
            path = "iot/global/0-global/model/attribute/get/$domainIdentifier/$propIdentifier"
            method = "GET"
        }
        OTAPProtocolType.ATTRIBUTE_SET_MODE -> {
            path = "iot/global/0-global/model/attribute/set/$domainIdentifier/$propIdentifier"
            method = "POST"
        }
        else -> {
            path = "iot/global/0-global/model/service/operate/$domainIdentifier/$propIdentifier"
            method = "POST"
        }
    }
    return path to method
}

/**
 * 提供外部接口使用
 */
fun DataConvertType.parseCode(map: Map<*, *>): Pair<Int, String> {
    // Original and exposed responses carry a flat "status"/"code" pair, defaulting to -1 and "".
    // All other convert types read the numeric code from meta.code via toString().toInt(). They
    // read the string code from meta.moreInfo.deviceMeta.code, or use "" when moreInfo is not a
    // map.
    return if (this == DataConvertType.ORIGINAL_TYPE
        || this == DataConvertType.EXPOSED_TYPE
    ) {
        ((map["status"] as Int?) ?: -1) to ((map["code"] as String?) ?: "")
    } else {
        val temp = map["meta"] as Map<*, *>
        temp["code"].toString().toInt() to ((temp["moreInfo"] as? Map<*, *>)
            ?.let {
                (it["deviceMeta"] as Map<*, *>)["code"] as String
            } ?: "")
    }
}

/**
 * 判断接口返回结果是否需要进行获取值
 */
fun String.isExistValue(): Boolean = let {
    // The first substring is a prefix of the second, so any HC feature path matches, whether or
    // not it is fromDevice.
    it.contains("v3/iot-feature/feature/fromDevice")
        || it.contains("v3/iot-feature/feature")
        || it.contains("api/v3/device/otap/prop")
}

/**
 * 判断当前请求是否为多设备请求
 *
 * - true
 *      - 物模型的批量获取当前功能值
 *      - 多个设备的多个属性进行批量属性获取
 */
fun String.isMultiRequest(): Boolean {
    // Matches the HC and the Oblatix/SSaaS spellings of the shadow-based batch property read.
    return this.contains("v3/otap/multi/prop/get/byShadow")
        || this.contains("api/v3/device/otap/multi/prop/get/by/shadow")
}

/**
 * 判断当前请求是否为共享请求子设备设备属性请求
 */
fun String.isShareChildDeviceRequest(): Boolean {
    return this.contains("v3/otap/multi/prop/child/device/get")
}

/**
 * 萤石型，有自己的单独的获取多个属性的接口
 */
@Throws(IOException::class)
fun String.otapMultiConvertOblatixBody(deviceSerial: String): String {
    // The receiver is a JSON array of OTAP URLs. Non-string elements are skipped, and a null parse
    // result yields "[]".
    val urls = JsonUtils.fromJson(this, List::class.java)
    val deviceList = mutableListOf<Any?>()
    urls?.forEach {
        if (it is String) {
            val urlInfo = it.otapUrlAnalysis()
            // Same serial rule as childDeviceJoint, written inline.
            val deviceSerialTemp = if (GLOBAL == urlInfo.childId) {
                deviceSerial
            } else {
                "$deviceSerial-${urlInfo.childId}"
            }
            deviceList.add(mapOf(
                "deviceSerial" to deviceSerialTemp,
                "domainId" to urlInfo.domain,
                "localIndex" to urlInfo.localIndex,
                "propId" to urlInfo.function,
                "resourceCategory" to urlInfo.resourceType
            ))
        }
    }
    // The Oblatix body is a bare array; the HC bodies wrap the same entries in
    // "multiDevicePropReqList".
    return JsonUtils.getGson1().toJson(deviceList)
}

/**
 * HC型，批量获取多个属性的请求体
 */
@Throws(IOException::class)
fun String.otapMultiConvertHcBody(deviceSerial: String): String {
    // The receiver is a JSON array of OTAP URLs, and each string entry becomes one request map in
    // input order. Duplicates are kept, unlike in otapMultiConvertHcUrl.
    val map = mutableMapOf<String, Any?>()

    val urls = JsonUtils.fromJson(this, List::class.java)
    val deviceList = mutableListOf<Any?>()
    urls?.forEach {
        if (it is String) {
            val urlInfo = it.otapUrlAnalysis()
            val deviceSerialTemp = if (GLOBAL == urlInfo.childId) {
                deviceSerial
            } else {
                "$deviceSerial-${urlInfo.childId}"
            }
            deviceList.add(
                mapOf(
                    "deviceSerial" to deviceSerialTemp,
                    "domainId" to urlInfo.domain,
                    "localIndex" to urlInfo.localIndex,
                    "propId" to urlInfo.function,
                    "resourceCategory" to urlInfo.resourceType
                )
            )
        }
    }
    map.put("multiDevicePropReqList", deviceList)

    return JsonUtils.getGson1().toJson(map)
}

/**
 * HC型，共享子设备属性获取的请求体
 */
fun String.otapMultiConvertHcShareChildDeviceBody(deviceSerial: String): String? {
    // Unlike the batch builders, the receiver here is a single OTAP URL, so the wrapped list
    // always has exactly one entry.
    val map = mutableMapOf<String, Any?>()
    val deviceList = mutableListOf<Any?>()
    // [{"deviceSerial":"","domainId":"SEN","localIndex":"1","propId":"AlarmMode","resourceCategory":"mal"}]
    val urlInfo = this.otapUrlAnalysis()
    val map1 = mutableMapOf<String, Any?>()
    val deviceSerialTemp = if (GLOBAL == urlInfo.childId) {
        deviceSerial
    } else {
        "$deviceSerial-${urlInfo.childId}"
    }
    map1["deviceSerial"] = deviceSerialTemp
    map1["domainId"] = urlInfo.domain
    map1["localIndex"] = urlInfo.localIndex
    map1["propId"] = urlInfo.function
    map1["resourceCategory"] = urlInfo.resourceType
    deviceList.add(map1)
    map["multiDevicePropReqList"] = deviceList
    return JsonUtils.getGson1().toJson(map)
}

/**
 * HC型，拼接去重后的设备序列号参数，并去除末尾的逗号
 */
@Throws(IOException::class)
fun String.otapMultiConvertHcUrl(
    deviceSerial: String,
    body: String
): String {
    // The receiver is the base path and body is the JSON array of OTAP URLs. The result lists each
    // distinct target serial once, in first-seen order. For example, base "p" with URLs whose ids
    // are 0-global, 1-2 and 0-global, and serial "D1", gives "p?deviceSerials=D1,D1-2".
    val urls = JsonUtils.fromJson(body, List::class.java)
    val buffer = StringBuffer(this)
    buffer.append("?deviceSerials=")

    // tempList provides the de-duplication; checking it before appending keeps a serial from
    // appearing twice in the query.
    val tempList = mutableListOf<String>()
    urls?.forEach {
        if (it is String) {
            val urlInfo = it.otapUrlAnalysis()
            val childId = urlInfo.childId
            if (GLOBAL != childId) {
                val childDeviceId = deviceSerial.childDeviceJoint(childId)
                if (!tempList.contains(childDeviceId)) {
                    tempList.add(childDeviceId)
                    buffer.append("$childDeviceId,")
                }
            } else {
                if (!tempList.contains(deviceSerial)) {
                    tempList.add(deviceSerial)
                    buffer.append("$deviceSerial,")
                }
            }
        }
    }
    tempList.clear()
    // Walks back over trailing commas so the cut drops only the separator after the last serial.
    // With no URLs at all, the result ends in "deviceSerials=".
    var index = buffer.lastIndex
    while (index > -1 && buffer[index] == ',') {
        index--
    }

    return if (index > -1) {
        buffer.subSequence(0, index + 1).toString()
    } else {
        ""
    }
}

/**
 * otap协议，url解析
 *
 * relativeUrl：
 * iot/global/0-global/model/attribute/get/STX/currentState
 * iot/channel/1-channel/model/attribute/get/ERC/AlarmMode
 */
fun String.otapUrlAnalysis(): UrlInfo {
    var relative = this
    // The leading slash is stripped so that the segment indices below line up whether or not the
    // URL is absolute.
    if (relative.startsWith("/")) {
        relative = relative.substring(1)
    }
    // For "iot/channel/1-channel/model/attribute/get/ERC/AlarmMode", the segments give type
    // "channel", localIndex "1", childId "channel", domain "ERC" and function "AlarmMode". The op
    // segment at index 5 is not read. Fewer than eight segments, or a third segment without a
    // dash, makes the indexing throw.
    val arrayList = relative.split("/")
    // The second segment, such as "global" or "channel", is passed as the first UrlInfo argument.
    val deviceType = arrayList[1]

    val arrayList1 = arrayList[2].split("-")
    val localIndex = arrayList1[0]
    val childId = arrayList1[1]

    val domain = arrayList[6]
    val function = arrayList[7]

    return UrlInfo(deviceType, localIndex, childId, domain, function)
}

/**
 * OTAP协议Url转换为萤石标准链接
 */
fun String.otapUrlConvertOblatixUrl(
    deviceSerial: String,
    method: String,
    isFromDevice: Boolean,
    isSetToCloud: Boolean
): Triple<String, String, MutableMap<String, String?>> {
    val headers: MutableMap<String, String?> = mutableMapOf()
    // Single-property model URLs are parsed and moved into headers, leaving a fixed path. The
    // batch Oblatix paths are matched by substring and replaced with their bare literal, so any
    // prefix or query on the receiver is dropped. Headers stay empty for every branch except the
    // model one.
    val (path, pathMethod) = if (this.contains("model/attribute/get")
        || this.contains("model/attribute/set")
        || this.contains("model/service/operate")
    ) {
        val urlInfo = this.otapUrlAnalysis()

        val deviceSerialTemp = deviceSerial.childDeviceJoint(
            childId = urlInfo.childId
        )
        headers["deviceSerial"] = deviceSerialTemp
        headers["localIndex"] = urlInfo.localIndex
        headers["resourceCategory"] = urlInfo.resourceType
        headers["domainIdentifier"] = urlInfo.domain
        if (this.contains("model/attribute/get")) {
            headers["propIdentifier"] = urlInfo.function
            // For reads, isFromDevice selects the direct endpoint.
            if (isFromDevice) {
                "api/v3/device/otap/prop/direct" to "GET"
            } else {
                "api/v3/device/otap/prop" to "GET"
            }
        } else if (this.contains("model/attribute/set")) {
            headers["propIdentifier"] = urlInfo.function
            // For writes the flag works the other way round: isSetToCloud selects the plain prop
            // endpoint and false selects direct.
            if (isSetToCloud) {
                "api/v3/device/otap/prop" to "PUT"
            } else {
                "api/v3/device/otap/prop/direct" to "PUT"
            }
        } else {
            // Service operations put the function name under actionIdentifier instead of
            // propIdentifier.
            headers["actionIdentifier"] = urlInfo.function
            "api/v3/device/otap/action" to "PUT"
        }
    } else if (this.contains("api/v3/device/otap/multi/action")) {
        "api/v3/device/otap/multi/action" to "PUT"
    } else if (this.contains("api/v3/device/otap/multi/prop/get/by/shadow")) {
        "api/v3/device/otap/multi/prop/get/by/shadow" to "POST"
    } else if (this.contains("api/v3/device/otap/multi/prop/put/by/shadow")) {
        "api/v3/device/otap/multi/prop/put/by/shadow" to "PUT"
    } else {
        // Unrecognised URLs pass through with one leading slash removed and keep the
        // caller-supplied method.
        this.let {
            when {
                it.startsWith("/") -> it.substring(1)
                else -> it
            }
        } to method
    }
    return Triple(path, pathMethod, headers)
}

/**
 * OTAP协议Url转换为SSaaS标准链接
 */
fun String.otapUrlConvertSAASUrl(
    deviceSerial: String,
    method: String,
    isFromDevice: Boolean,
    isSetToCloud: Boolean
): Triple<String, String, MutableMap<String, String?>> {
    val headers: MutableMap<String, String?> = mutableMapOf()

    // Same routing as the Oblatix conversion; only the header names differ, carrying the "X-"
    // prefix.
    val (path, pathMethod) = if (this.contains("model/attribute/get")
        || this.contains("model/attribute/set")
        || this.contains("model/service/operate")
    ) {
        val urlInfo = this.otapUrlAnalysis()
        val deviceSerialTemp = deviceSerial.childDeviceJoint(
            childId = urlInfo.childId
        )
        // Headers are filled in the same order and from the same UrlInfo fields as the Oblatix
        // variant, so a field added to one should be mirrored here.
        headers["X-Devserial"] = deviceSerialTemp
        headers["X-LocalIndex"] = urlInfo.localIndex
        headers["X-ResourceCategory"] = urlInfo.resourceType
        headers["X-DomainIdentifier"] = urlInfo.domain
        if (this.contains("model/attribute/get")) {
            headers["X-PropIdentifier"] = urlInfo.function
            if (isFromDevice) {
                "api/v3/device/otap/prop/direct" to "GET"
            } else {
                "api/v3/device/otap/prop" to "GET"
            }
        } else if (this.contains("model/attribute/set")) {
            headers["X-PropIdentifier"] = urlInfo.function
            if (isSetToCloud) {
                "api/v3/device/otap/prop" to "PUT"
            } else {
                "api/v3/device/otap/prop/direct" to "PUT"
            }
        } else {
            headers["X-ActionIdentifier"] = urlInfo.function
            "api/v3/device/otap/action" to "PUT"
        }
    } else if (this.contains("api/v3/device/otap/multi/action")) {
        "api/v3/device/otap/multi/action" to "PUT"
    } else if (this.contains("api/v3/device/otap/multi/prop/get/by/shadow")) {
        "api/v3/device/otap/multi/prop/get/by/shadow" to "POST"
    } else if (this.contains("api/v3/device/otap/multi/prop/put/by/shadow")) {
        "api/v3/device/otap/multi/prop/put/by/shadow" to "PUT"
    } else {
        // The fallback likewise keeps the caller's method and strips only a leading slash.
        this.let {
            when {
                it.startsWith("/") -> it.substring(1)
                else -> it
            }
        } to method
    }
    return Triple(path, pathMethod, headers)
}

/**
 * OTAP协议Url转换为HC标准链接
 */
fun String.otapUrlConvertHcUrl(
    deviceSerial: String,
    method: String,
    isFromDevice: Boolean,
    isSetToCloud: Boolean
): Pair<String, String> {
    // HC carries the target in the path rather than in headers, as
    // serial/resourceType/localIndex/domain/function. For example, serial "D1" with
    // ".../1-2/model/attribute/get/ERC/AlarmMode" becomes
    // "v3/iot-feature/feature/D1-2/<type>/1/ERC/AlarmMode" with GET.
    return if (this.contains("model/attribute/get")) {
        val urlInfo = this.otapUrlAnalysis()
        if (isFromDevice) {
            "v3/iot-feature/feature/fromDevice/${deviceSerial.childDeviceJoint(urlInfo.childId)}/${urlInfo.resourceType}/${urlInfo.localIndex}/${urlInfo.domain}/${urlInfo.function}" to "GET"
        } else {
            "v3/iot-feature/feature/${deviceSerial.childDeviceJoint(urlInfo.childId)}/${urlInfo.resourceType}/${urlInfo.localIndex}/${urlInfo.domain}/${urlInfo.function}" to "GET"
        }
    } else if (this.contains("model/attribute/set")) {
        val urlInfo = this.otapUrlAnalysis()
        // As with the other backends, isSetToCloud true writes through the cloud feature path, and
        // false goes to fromDevice.
        if (isSetToCloud) {
            "v3/iot-feature/feature/${deviceSerial.childDeviceJoint(urlInfo.childId)}/${urlInfo.resourceType}/${urlInfo.localIndex}/${urlInfo.domain}/${urlInfo.function}" to "PUT"
        } else {
            "v3/iot-feature/feature/fromDevice/${deviceSerial.childDeviceJoint(urlInfo.childId)}/${urlInfo.resourceType}/${urlInfo.localIndex}/${urlInfo.domain}/${urlInfo.function}" to "PUT"
        }
    } else if (this.contains("model/service/operate")) {
        val urlInfo = this.otapUrlAnalysis()
        "v3/iot-feature/action/${deviceSerial.childDeviceJoint(urlInfo.childId)}/${urlInfo.resourceType}/${urlInfo.localIndex}/${urlInfo.domain}/${urlInfo.function}" to "PUT"
    } else if (this.contains("v3/otap/multi/prop/get/byShadow")) {
        // The byShadow check must stay ahead of the broader "v3/otap/multi/prop" test, or the
        // batch read would be sent as PUT. These branches return the receiver untouched, leading
        // slash included.
        this to "POST"
    } else if (this.contains("v3/otap/multi/action")
        || this.contains("v3/otap/multi/prop")
    ) {
        // Any other multi action or multi prop URL, including the share child-device path, is sent
        // as PUT.
        this to "PUT"
    } else {
        this.let {
            when {
                it.startsWith("/") -> it.substring(1)
                else -> it
            }
        } to method
    }
}

/**
 * OTAP协议Url转换为HC标准链接，支持共享子设备属性请求
 */
fun String.otapUrlConvertHcUrl(
    deviceSerial: String,
    method: String,
    isFromDevice: Boolean,
    isShareChildDeviceRequest: Boolean,
    isSetToCloud: Boolean
): Pair<String, String> {
    return if (this.contains("model/attribute/get")) {
        val urlInfo = this.otapUrlAnalysis()
        // A shared child-device read takes precedence over isFromDevice. It posts to the batch
        // child endpoint with only the bare serial in the query, so the property details have to
        // travel in a body like the one otapMultiConvertHcShareChildDeviceBody builds. The URL is
        // still parsed first, so a malformed model URL throws here too.
        if (isShareChildDeviceRequest) {
            "v3/otap/multi/prop/child/device/get?deviceSerial=" + deviceSerial to "POST"
        } else if (isFromDevice) {
            "v3/iot-feature/feature/fromDevice/${deviceSerial.childDeviceJoint(urlInfo.childId)}/${urlInfo.resourceType}/${urlInfo.localIndex}/${urlInfo.domain}/${urlInfo.function}" to "GET"
        } else {
            "v3/iot-feature/feature/${deviceSerial.childDeviceJoint(urlInfo.childId)}/${urlInfo.resourceType}/${urlInfo.localIndex}/${urlInfo.domain}/${urlInfo.function}" to "GET"
        }
    } else if (this.contains("model/attribute/set")) {
        val urlInfo = this.otapUrlAnalysis()
        if (isSetToCloud) {
            "v3/iot-feature/feature/${deviceSerial.childDeviceJoint(urlInfo.childId)}/${urlInfo.resourceType}/${urlInfo.localIndex}/${urlInfo.domain}/${urlInfo.function}" to "PUT"
        } else {
            "v3/iot-feature/feature/fromDevice/${deviceSerial.childDeviceJoint(urlInfo.childId)}/${urlInfo.resourceType}/${urlInfo.localIndex}/${urlInfo.domain}/${urlInfo.function}" to "PUT"
        }
    } else if (this.contains("model/service/operate")) {
        val urlInfo = this.otapUrlAnalysis()
        "v3/iot-feature/action/${deviceSerial.childDeviceJoint(urlInfo.childId)}/${urlInfo.resourceType}/${urlInfo.localIndex}/${urlInfo.domain}/${urlInfo.function}" to "PUT"
    } else if (this.contains("v3/otap/multi/prop/get/byShadow")) {
        // Ordering matters for the same reason as in the four-flag overload.
        this to "POST"
    } else if (this.contains("v3/otap/multi/action")
        || this.contains("v3/otap/multi/prop")
    ) {
        this to "PUT"
    } else {
        // Unrecognised URLs keep the caller-supplied method, with one leading slash removed.
        this.let {
            when {
                it.startsWith("/") -> it.substring(1)
                else -> it
            }
        } to method
    }
}
