/*
 * Checks JSON response strings from the server and converts them into the shape each
 * DataConvertType caller expects. Each function parses the text into a map with JsonUtils and
 * reads a status code, either meta.code or the top-level status for direct responses. When that
 * code is not 200, it throws an OTAPException carrying the code, a sub-code, a message and the raw
 * data. Otherwise it returns the text unchanged or rebuilds a status/code/errorMsg/data object.
 * resDirectDataConvert goes the other way, rebuilding the meta/moreInfo/deviceMeta layout that the
 * other converters read.
 */
package hik.common.os.otapclient.ktx

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.otapclient.error.OTAPException
import hik.common.os.otapclient.param.DataConvertType
import hik.common.os.otapclient.util.JsonUtils

import java.io.IOException

/**
 * 响应类型转换（new http）
 */
@Throws(IOException::class)
fun String.resDataConvertNew(
    isExistValue: Boolean,  //特殊接口{"data": {"Value": xxx}}
    dataConvertType: DataConvertType,
    isMultiByShadow: Boolean //是否是获取多个影子接口
): String {
    val resJsonMap = JsonUtils.fromJson(
        this, MutableMap::class.java
    ) as MutableMap<String, Any>
    // A missing meta is recorded through ErrorManager before the throw, so the same error can also
    // be read back as the last error.
    val metaObj = resJsonMap["meta"]
    if (metaObj == null) {
        val errorEntity = ErrorEntity("OSCVG000001", null)
        ErrorManager.getInstance().setLastError(errorEntity)
        throw OTAPException(
            "OSCVG000001",
            "unexpected resolved object: $this"
        )
    }
    val metaJsonMap = metaObj as MutableMap<String, Any>
    // The meta code is turned into a string and then into an Int; when code is absent the string
    // is "null", and toInt throws NumberFormatException.
    val code = (metaJsonMap["code"]).toString().toInt()
    val moreInfoObj = metaJsonMap["moreInfo"]
    var subCode = "";
    var errorMsg = "";
    // If moreInfo exists but has no deviceMeta, the sub-code becomes the numeric code and the
    // message becomes the whole raw response text.
    if (moreInfoObj is Map<*, *>) {
        val deviceMetaObj = moreInfoObj["deviceMeta"]
        if (deviceMetaObj == null) {
            subCode = code.toString();
            errorMsg = this;
        } else {
            // The deviceMeta code is preferred, with the numeric code as fallback: for meta.code
            // 500 and a deviceMeta code of "", subCode becomes "500".
            val deviceMetaJsonMap = deviceMetaObj as MutableMap<String, Any>
            subCode = (deviceMetaJsonMap["code"] ?: "") as String;
            val temErrorMsg = deviceMetaJsonMap["errorMsg"];

            if (subCode.isEmpty()) {
                subCode = code.toString();
            }

            errorMsg = (temErrorMsg ?: "") as String
        }
    } else {
        // Without moreInfo, the raw response text is the message only on failure, so a 200 result
        // carries an empty errorMsg.
        subCode = code.toString();

        if (code == 200) {
            errorMsg = "";
        } else {
            errorMsg = this;
        }
    }
    // Every non-200 code ends here, so the conversion below runs only on success.
    if (200 != code) {
        throw OTAPException(
            code,
            subCode,
            errorMsg,
            resJsonMap["data"]
        )
    }
    // Multi-shadow responses are returned untouched, whatever the conversion type.
    if (isMultiByShadow) {
        return this
    }
    when (dataConvertType) {
        DataConvertType.EXPOSED_TYPE, DataConvertType.ORIGINAL_TYPE -> {
            val resultMap: MutableMap<String, Any> = LinkedHashMap()
            resultMap["status"] = code
            resultMap["code"] = subCode.ifEmpty { "0x00000000" }
            resultMap["errorMsg"] = errorMsg
            // With isExistValue, data is wrapped one level deeper: data 5 becomes
            // {"data":{"Value":5}}, and missing data becomes {"Value":""}.
            if (isExistValue) {
                val valueMap: MutableMap<String, Any> = LinkedHashMap()
                valueMap["Value"] = resJsonMap["data"] ?: ""
                resultMap["data"] = valueMap
            } else {
                resultMap["data"] = resJsonMap["data"] ?: ""
            }
            // LinkedHashMap keeps the output keys in the order status, code, errorMsg, data.
            return JsonUtils.getGson1().toJson(resultMap)
        }

        // OBLATIX and HC callers take the server format as is.
        DataConvertType.OBLATIX_TYPE, DataConvertType.HC_TYPE -> {
            return this
        }
    }
}

/**
 * 直连响应类型转换
 *
 */
@Throws(IOException::class)
fun String.resDirectDataConvert(
    dataConvertType: DataConvertType, httpStatusCode: Int
): String {
    // Any exception thrown inside this block is caught below; an OTAPException is rethrown as is,
    // and anything else is mapped by HTTP status.
    try {
        val resJsonMap = JsonUtils.fromJson(
            this, MutableMap::class.java
        ) as MutableMap<String, Any>
        val status = resJsonMap["status"]
        var code = resJsonMap["code"]
        var errorMsg = resJsonMap["errorMsg"]
        // Absent code and errorMsg default to "", so the String casts below do not fail on null.
        if (code == null) {
            code = ""
        }

        if (errorMsg == null) {
            errorMsg = ""
        }

        val innerStatus = if (null != status) (status as Int) else -1
        val innerErrorMsg = errorMsg as String
        val innerCode = code as String;
        val innerData = resJsonMap["data"]

        // A missing or non-200 status throws with the device code, message and data; because it is
        // an OTAPException, the catch passes it through.
        if (status == null || status as Int != 200) {
            throw OTAPException(
                innerCode,
                innerErrorMsg,
                innerData
            )
        }
        // This is the reverse mapping: exposed and original types pass through, while OBLATIX and HC
        // types are rebuilt into the meta/moreInfo/deviceMeta shape that the other converters
        // read.
        when (dataConvertType) {
            DataConvertType.EXPOSED_TYPE, DataConvertType.ORIGINAL_TYPE -> return this
            DataConvertType.OBLATIX_TYPE, DataConvertType.HC_TYPE -> {
                val data = resJsonMap["data"]
                val resultMap: MutableMap<String, Any> = LinkedHashMap()
                val meta: MutableMap<String, Any> = LinkedHashMap()
                val moreInfo: MutableMap<String, Any> = LinkedHashMap()
                val deviceMeta: MutableMap<String, Any> = LinkedHashMap()
                // For example {"status":200,"code":"0x0","errorMsg":"","data":{}} becomes
                // {"meta":{"code":200,"message":"","moreInfo":{"deviceMeta":{"code":"0x0","errorMsg":""}}},"data":{}}.
                deviceMeta["code"] = innerCode;
                deviceMeta["errorMsg"] = innerErrorMsg;
                moreInfo["deviceMeta"] = deviceMeta;
                meta["code"] = innerStatus;
                meta["message"] = ""; //直连返回无消息

                meta["moreInfo"] = moreInfo;
                resultMap["meta"] = meta;
                // Non-null data must be a JSON object; anything else fails the cast and ends up as
                // the generic OSCVG000001 error in the catch.
                resultMap["data"] = if (data != null) (data as Map<String, Any>) else ""
                return JsonUtils.getGson1().toJson(resultMap)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        if (e is OTAPException) {
            throw e
        }
        // Parse or cast failures on a 401 reply are reported as Unauthorized instead of as the
        // generic parse error.
        if (httpStatusCode == 401) {
            throw OTAPException("0x0020000f", "Unauthorized")
        }
        throw OTAPException(
            "OSCVG000001",
            "unexpected resolved object: $this"
        )
    }
}

/**
 * SaaS 响应转换
 */
@Throws(IOException::class)
fun String.resSaasDataConvert(
    isExistValue: Boolean,  //特殊接口{"data": {"Value": xxx}}
    dataConvertType: DataConvertType,
    isMultiByShadow: Boolean //是否是获取多个影子接口
): String {
    val resJsonMap = JsonUtils.fromJson(
        this, MutableMap::class.java
    ) as MutableMap<String, Any>

    var echoCode: String? = null
    var echoMessage: String? = null
    // errorCode and message are read only from the top level of the response.
    if (resJsonMap.containsKey("errorCode")) echoCode = resJsonMap["errorCode"] as String?
    if (resJsonMap.containsKey("message")) echoMessage = resJsonMap["message"] as String?

    if (null != echoCode && echoCode == "LAP001004") {
        // A LAP001004 error code skips every check and returns the raw text.
        return this
    } else {
        val metaObj = resJsonMap["meta"]
        // Without meta, any errorCode other than "0", including an absent one, throws with that
        // code and message, each defaulting to "". Only errorCode "0" reaches the generic error
        // below.
        if (null == metaObj &&  echoCode != "0") {
            throw OTAPException(echoCode ?: "", echoMessage ?: "")
        }
        if (null == metaObj) {
            throw OTAPException(
                "OSCVG000001",
                "unexpected resolved object: $this"
            )
        }

        val metaJsonMap = metaObj as MutableMap<String, Any>
        val code = (metaJsonMap["code"]).toString().toInt()
        val moreInfoObj = metaJsonMap["moreInfo"]
        var subCode = "";
        var errorMsg = "";
        if (moreInfoObj is Map<*, *>) {
            val moreInfoJsonMap = moreInfoObj as MutableMap<String, Any>
            // moreInfo's own code and errorMsg are taken first, and deviceMeta overrides each one
            // it contains. For example, moreInfo code "A" with a deviceMeta that has no code gives
            // subCode "A".
            subCode = (moreInfoJsonMap["code"] ?: "") as String;
            errorMsg = (moreInfoJsonMap["errorMsg"] ?: "") as String;

            val deviceMetaObj = moreInfoJsonMap["deviceMeta"]
            if (null != deviceMetaObj) {
                val deviceMetaJsonMap = deviceMetaObj as MutableMap<String, Any>
                subCode = (deviceMetaJsonMap["code"] ?: subCode) as String;
                errorMsg = (deviceMetaJsonMap["errorMsg"] ?: errorMsg) as String;
            }
            if (subCode.isEmpty()) {
                subCode = code.toString();
            }
        } else {
            subCode = code.toString();
        }

        if (200 != code) {
            throw OTAPException(
                code,
                subCode,
                errorMsg,
                resJsonMap["data"]
            )
        }

        //转换多影子读取返回
        if (isMultiByShadow && dataConvertType == DataConvertType.EXPOSED_TYPE) {
            val resultMap: MutableMap<String, Any> = LinkedHashMap()
            val propResp4PropMap = LinkedHashMap<String, Any>();

            val dataList = resJsonMap["data"];
            // Every propResps entry across all data items is grouped by its deviceSerial, keeping
            // order: entries for D1, D2, D1 give {"D1":[e1,e3],"D2":[e2]}, each entry being the
            // whole propResp map.
            if (dataList is List<*> && dataList.isNotEmpty()) {
                dataList.forEach {
                    if (it is Map<*, *>) {
                        val propResps = it["propResps"]
                        if (propResps is List<*>) {
                            propResps.forEach { propResp ->
                                if (propResp != null) {
                                    val deviceId = (propResp as MutableMap<String, Any>)["deviceSerial"] as String?;
                                    var value = (propResp) as Any;

                                    val idPropList = propResp4PropMap[deviceId ?: ""] as List<Any>?;
                                    if (null == idPropList) {
                                        propResp4PropMap[deviceId!!] = listOf(value);
                                    } else {
                                        // The stored list comes from listOf and is read-only, so
                                        // it is copied before appending.
                                        val newPropList = idPropList.toMutableList();
                                        newPropList.add(value);
                                        propResp4PropMap[deviceId!!] = newPropList;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            val resultDataMap: MutableMap<String, Any> = LinkedHashMap()
            // The regrouped result sits under data.result next to the original meta; no status,
            // code or errorMsg keys are added.
            resultDataMap["result"] = propResp4PropMap
            resultMap["data"] = resultDataMap;
            resultMap["meta"] = metaObj as Any;

            return JsonUtils.getGson1().toJson(resultMap)
        }

        when (dataConvertType) {
            DataConvertType.EXPOSED_TYPE, DataConvertType.ORIGINAL_TYPE -> {
                val resultMap: MutableMap<String, Any> = LinkedHashMap()
                resultMap["status"] = code;
                resultMap["code"] = subCode.ifEmpty { "0x00000000" };
                resultMap["errorMsg"] = errorMsg
                if (isExistValue) {
                    val valueMap: MutableMap<String, Any> = LinkedHashMap()
                    valueMap["Value"] = resJsonMap["data"] ?: ""
                    resultMap["data"] = valueMap
                } else {
                    resultMap["data"] = resJsonMap["data"] ?: ""
                }
                return JsonUtils.getGson1().toJson(resultMap)
            }

            DataConvertType.OBLATIX_TYPE, DataConvertType.HC_TYPE -> {
                return this
            }
        }
    }
}

/**
 * 获取直连子设备列表响应类型转换
 *
 */
@Throws(IOException::class)
fun String.resShareChildDeviceDataConvert(): String {
    val resJsonMap = JsonUtils.fromJson(
        this, MutableMap::class.java
    ) as MutableMap<String, Any>
    val metaObj = resJsonMap["meta"]
    if (metaObj == null) {
        val errorEntity = ErrorEntity("OSCVG000001", null)
        ErrorManager.getInstance().setLastError(errorEntity)
        throw OTAPException(
            "OSCVG000001",
            "unexpected resolved object: $this"
        )
    }
    val metaJsonMap = metaObj as MutableMap<String, Any>
    val code = (metaJsonMap["code"]).toString().toInt()
    val moreInfoObj = metaJsonMap["moreInfo"]
    var subCode = "";
    var errorMsg = "";
    if (moreInfoObj is Map<*, *>) {
        val deviceMetaObj = moreInfoObj["deviceMeta"]
        if (deviceMetaObj == null) {
            subCode = code.toString();
            errorMsg = this;
        } else {
            val deviceMetaJsonMap = deviceMetaObj as MutableMap<String, Any>
            subCode = (deviceMetaJsonMap["code"] ?: "") as String;
            val temErrorMsg = deviceMetaJsonMap["errorMsg"];

            if (subCode.isEmpty()) {
                subCode = code.toString();
            }

            errorMsg = (temErrorMsg ?: "") as String
        }
    } else {
        // Without moreInfo, a failing code is thrown with an empty message rather than the raw
        // response text.
        subCode = code.toString();
        errorMsg = "";
    }

    if (200 != code) {
        throw OTAPException(
            code,
            subCode,
            errorMsg,
            resJsonMap["data"]
        )
    }
    val resultMap: MutableMap<String, Any> = LinkedHashMap()
    resultMap["status"] = code;
    resultMap["code"] = subCode.ifEmpty { "0x00000000" };
    resultMap["errorMsg"] = errorMsg
    // innerData stays null unless the result map yields a channel list, and then the output has no
    // data key.
    var innerData: Any? = null;

    val data = resJsonMap["data"];
    // If data is not an object, only status, code and errorMsg are returned.
    if (data !is Map<*, *>) {
        return JsonUtils.getGson1().toJson(resultMap)
    }

    data["result"]?.let {
        if (it !is Map<*, *>) {
            return@let
        }

        // Only the first entry of the result map is read; an empty map yields no data.
        val firstChannelList = it.values.firstOrNull();
        if (firstChannelList !is List<*>) {
            return@let
        }

        // An empty first channel list still yields data, with Value holding a bare Any() instance.
        if (firstChannelList.isEmpty()) {
            val valueMap: MutableMap<String, Any> = LinkedHashMap()
            valueMap["Value"] = Any()
            innerData = valueMap;
            return@let
        }

        // For {"result":{"ch1":[{"value":3}]}} the output data is {"Value":3}; a missing value
        // gives "", and a first element that is not a map gives no data.
        firstChannelList.first()?.let { channel ->
            if (channel is Map<*, *>) {
                val valueMap: MutableMap<String, Any> = LinkedHashMap()
                valueMap["Value"] = channel["value"] ?: ""
                innerData = valueMap;
            }
        }
    };

    // "data" is only present when a channel value was found
    innerData?.let { resultMap["data"] = it }
    return JsonUtils.getGson1().toJson(resultMap)
}
