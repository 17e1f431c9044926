/*
 * Builds the JSON body for a device request by merging a serialized request object with a template
 * request JSON, optionally guided by the required fields of a device capability set. init stores
 * the device identity and the enable switch. getCompletionReq then picks a mode and delivers the
 * result through a callback, either at once or after an asynchronous capability lookup in
 * AlarmModuleDbHelper. The device fields, schema and callback are object-wide state, so all
 * callers share them.
 */
package hik.common.os.axalarmmodule.http.api

import android.content.Context
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * 根据能力集对请求字段进行补齐
 */
object CompletionReqHelper {
    /**
     * This state is shared by the whole object. Every getCompletionReq call overwrites it, and the
     * asynchronous capability path reports through the callback stored when its lookup starts.
     */
    private var dataCallback: ((String) -> Unit)? = null
    /**
     * When false, getCompletionReq ignores the mode and returns the plain serialization of req.
     */
    var enable = false
    /**
     * Holds the last capability fetched by getNecCompletion as JSON, and is reset to null when
     * that lookup fails.
     */
    var schema: String? = null
    private var mCompletionMode = 2
    const val NO_COMPLETION = 0 //默认不启用能力集，不补齐
    const val ALL_COMPLETION = 1 //启用能力集，然后所有字段全量补齐
    const val NECESSARY_COMPLETION = 2 //启用能力集，然后对能力集里的必选字段进行补齐
    var deviceVersion = ""
    var deviceId = ""
    var kmpDeviceId = ""

    /**
     * 参数补齐方法
     * 将requiredSchema里的必选字段在req和request中做交集，作为最终发送的params.
     *
     * @param requiredSchema 需要补齐的字段．
     * @param requestJson 请求中已使用的字段．
     * @param req 初始结构体
     * @return 补齐后的request
     */
    fun complete(
        requiredSchema: List<String>?,
        requestJson: String,
        req: Any?,
    ): String {
        // Values from req take priority over the template. With requestJson {a:1,b:2} and req
        // {a:5,c:7}, no schema gives {a:5,b:2}, dropping c. Schema [a,b] gives {a:5,b:2,c:7},
        // because req keys not in the schema are appended after the required ones.
        val request = JSONObject(requestJson)
        val reqTemp = JSONObject(JsonUtils.toJson(req))
        val reqMap = mutableMapOf<String, Any?>()
        val reqKeys = reqTemp.keys()
        while (reqKeys.hasNext()) {
            val key = reqKeys.next() as String
            reqMap[key] = reqTemp[key]
        }
        val completed = JSONObject()
        val iterator: MutableIterator<String> = request.keys()
        if (requiredSchema.isNullOrEmpty()) { //不启用能力集或使用能力集进行全量补齐
            while (iterator.hasNext()) {
                val key = iterator.next()
                if (reqMap.containsKey(key)) { //优先使用req中的值
                    completed.put(key, reqMap[key])
                } else {
                    completed.put(key, request[key])
                }
            }
            return completed.toString()
        } else {
            for (key in requiredSchema) {
                if (reqMap.containsKey(key)) { //优先使用req中的值
                    completed.put(key, reqMap[key])
                    reqMap.remove(key)
                } else {
                    // A required key present in neither req nor requestJson makes JSONObject.get
                    // throw a JSONException.
                    completed.put(key, request[key])
                }
            }
            for (key in reqMap.keys) {
                completed.put(key, reqMap[key])
            }
            return completed.toString()
        }

    }

    fun getAllCompletion(requestJson: String, req: Any) = complete(null, requestJson, req)

    fun getCompletionReq(
        requestJson: String?,
        req: Any,
        completionMode: Int,
        domainId: String,
        function: String,
        context: Context,
        callback: ((String) -> Unit)? = null
    ) {
        dataCallback = callback
        mCompletionMode = completionMode
        if (!enable) { //不开启能力集
            callback?.let { it(getNoCompletion(req)) }
            return
        } else {
            // An absent or empty template downgrades any completion mode to plain serialization,
            // since both merge paths need it.
            if (mCompletionMode != NO_COMPLETION && requestJson.isNullOrEmpty()) {
                mCompletionMode = NO_COMPLETION
            }
            when (mCompletionMode) {
                NO_COMPLETION -> {
                    dataCallback?.let { it(getNoCompletion(req)) }
                    return
                }
                ALL_COMPLETION -> {
                    if (requestJson.isNullOrEmpty()) {
                        return
                    } else {
                        dataCallback?.let { it(getAllCompletion(requestJson, req)) }
                        return
                    }
                }
                // Uses the device fields stored by init, so init must run first, and the result
                // arrives later on the io thread. A mode value other than the three constants
                // matches no branch, and the callback is never called.
                NECESSARY_COMPLETION -> {
                    if (requestJson != null) {
                        getNecCompletion(
                            requestJson, req,
                            domainId, function, deviceId, kmpDeviceId, deviceVersion,
                            context
                        )
                    }
                }
            }
        }
    }

    fun getNecCompletion(
        requestJson: String,
        req: Any?,
        domainId: String,
        function: String,
        deviceId: String,
        kmpDeviceId: String,
        version: String,
        context: Context
    ) {
        // Captured locally so that a later getCompletionReq call, which overwrites dataCallback,
        // cannot redirect this lookup's result.
        val requestCallback = dataCallback
        AlarmModuleDbHelper.getDeviceCap(
            domain = domainId,
            function = function,
            context = context,
            deviceId = deviceId,
            kmpDeviceId = kmpDeviceId,
            version = version
        ).subscribeOn(Schedulers.io()).subscribe(object :
            AXEcoSubscriber<OtapCapResp.PropActionCap>(deviceSerial = deviceId) {
            // Overrides the base onError without calling it, so no error message is shown. The
            // caller still receives req serialized without completion.
            override fun onError(e: Throwable) {
                schema = null
                requestCallback?.let {
                    it(getNoCompletion(req))
                }
            }

            override fun onNext(t: OtapCapResp.PropActionCap) {
                schema = JsonUtils.toJson(t)
                val str =
                    JsonUtils.toJson(t)
                val tmp = getSchemaByFunction(str, domainId, function, req)
                // A capability for a different function, or one with an empty required list, falls
                // back to plain serialization.
                if (tmp.isNullOrEmpty()) {
                    requestCallback?.let { it(getNoCompletion(req)) }
                    return
                }
                requestCallback?.let {
                    it(
                        complete(
                            tmp, requestJson, req
                        )
                    )
                }
            }
        })
    }

    fun getNoCompletion(req: Any?): String {
        return JsonUtils.toJson(req)
    }

    fun getSchemaByFunction(
        schema: String,
        domain: String,
        function: String,
        req: Any?
    ): MutableList<String>? {
        val jsonObject = JSONObject(schema)
        // Only the identifier is compared. The required array is then read from the schema value,
        // whose string form is parsed as its own JSON object.
        if (jsonObject["identifier"] != function) {
            return null
        }
        val jArr = JSONObject(jsonObject["schema"].toString()).getJSONArray("required")
        val list = mutableListOf<String>()
        for (i in 0 until jArr.length()) {
            list.add(jArr[i].toString())
        }
        return list
    }

    fun init(deviceId: String, kmpDeviceId: String, version: String, enable: Boolean) {
        this.deviceId = deviceId
        this.kmpDeviceId = kmpDeviceId
        deviceVersion = version
        this.enable = enable
    }

}
