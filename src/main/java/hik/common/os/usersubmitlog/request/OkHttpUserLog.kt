/*
 * Turns HTTP exchanges into JSON log strings whose keys follow the HTTP Archive layout (request,
 * response, timings, startedDateTime), masking private values on the way. logOfRequest takes
 * values that were already captured, while requestLogStr, responseLogStr and requestErrorLogStr
 * read OkHttp Request and Response objects. Each entry point returns "" until UXog is initialised,
 * then fetches rules from PrivacyRulesManager.getRules for the URL and method. It builds nested
 * maps through getRequestDataMap, masks query parameters, headers and bodies through the
 * trans2Privacy* helpers, and serializes with JsonUtil.toJson. The object keeps no mutable state,
 * only key constants, so calls need no order.
 */
package hik.common.os.usersubmitlog.request

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.parser.Feature

import hik.common.os.usersubmitlog.type.BodyFormat
import hik.common.os.usersubmitlog.util.JsonUtil
import hik.common.os.usersubmitlog.xlog.uxog.UXog

import java.io.EOFException
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.nio.charset.Charset

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response

import okio.Buffer
import okio.GzipSource

import org.dom4j.Attribute
import org.dom4j.DocumentException
import org.dom4j.Element
import org.dom4j.Node
import org.dom4j.io.OutputFormat
import org.dom4j.io.SAXReader
import org.dom4j.io.XMLWriter
import org.xml.sax.InputSource
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object OkHttpUserLog {

    private const val KEY_REQUEST = "request"
    private const val KEY_METHOD = "method"
    private const val KEY_URL = "url"
    private const val KEY_HEADERS_SIZE = "headersSize"
    private const val KEY_HEADERS = "headers"
    private const val KEY_HEADER_NAME = "name"
    private const val KEY_HEADER_VALUE = "value"
    private const val KEY_BODY_SIZE = "bodySize"
    private const val KEY_POST_DATA = "postData"
    private const val KEY_POST_TEXT = "text"
    private const val KEY_COST_TIME = "time"
    private const val KEY_START_TIME = "startedDateTime"
    private const val KEY_RESPONSE = "response"
    private const val KEY_RESPONSE_STATUS = "status"
    private const val KEY_RESPONSE_MSG = "statusText"
    private const val KEY_RESPONSE_CONTENT = "content"
    private const val KEY_RESPONSE_TEXT = "text"
    private const val KEY_RESPONSE_SIZE = "size"
    private const val KEY_HTTP_VERSION = "httpVersion"

    private const val KEY_TIMINGS = "timings"
    private const val KEY_TIME_CONNECT = "connect"
    private const val KEY_TIME_SEND = "send"
    private const val KEY_TIME_DNS = "dns"
    private const val KEY_TIME_SSL = "ssl"
    private const val KEY_TIME_WAIT = "wait"
    private const val KEY_TIME_BLOCKED = "blocked"
    private const val KEY_TIME_RECEIVE = "receive"

    /**
     * Placeholder that replaces every masked value; the masking helpers return a value equal to it
     * unchanged, so applying several rules never tests it again.
     */
    private const val DEFAULT_PRIVATE_STR = "_os_privacy_info_"

    /**
     * Case-insensitive exact match, so a null encoding or any other value counts as not
     * compressed.
     */
    private fun isGzip(contentEncode: String?): Boolean {
        return "gzip".equals(contentEncode, true)
    }

    /**
     * Decides whether a response buffer can be logged as text: first by media type, then by
     * sniffing the leading bytes.
     */
    private fun isPlainText(buffer: Buffer, mediaType: MediaType?): Boolean {
        var type: String? = mediaType?.type
        var subtype: String? = mediaType?.subtype
        // A type containing "text", or a subtype containing json, plain or xml, is accepted
        // without inspecting bytes; a null media type always goes to the sniff below.
        if ((type != null && type.contains("text"))
            || (subtype != null && subtype.contains("json"))
            || (subtype != null && subtype.contains("plain"))
            || (subtype != null && subtype.contains("xml"))
        ) {
            return true
        }
        //避免二进制
        try {
            val prefix = Buffer()
            // Copies at most 64 bytes into a separate buffer, so the caller's buffer keeps every
            // byte for later reads.
            val byteCount = if (buffer.size < 64L) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            // Checks at most 16 code points; an empty buffer exhausts at once and counts as text.
            for (i in 0 until 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                // A control character that is not whitespace, such as NUL, marks the body as
                // binary, while tab or newline is allowed.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (_: EOFException) {
            return false
        }
    }

    /**
     * Writes the request body into a fresh buffer and decodes it as UTF-8. A null body or an
     * IOException from writeTo yields "".
     */
    private fun stringifyRequestBody(request: Request): String {
        return try {
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            copy.body?.writeTo(buffer) ?: return ""
            buffer.readUtf8()
        } catch (e: IOException) {
            ""
        }
    }

    /**
     * Returns the response text without draining the caller's buffer: each read goes through
     * clone(), so the source buffered in responseLogStr keeps its bytes.
     */
    private fun stringifyResponseBody(headers: Headers, buffer: Buffer): String {
        return try {
            var buffer = buffer
            // When Content-Encoding is gzip, a clone is decompressed through GzipSource into a new
            // Buffer, and the plain buffer replaces the local reference.
            if (isGzip(headers.get("Content-Encoding"))) {
                val clone = buffer.clone().let {
                    GzipSource(it)
                }.use {
                    Buffer().apply {
                        writeAll(it)
                    }
                }
                buffer = clone
            }
            // Decodes with the platform default charset, not the charset in Content-Type. Any
            // failure, including corrupt gzip data, returns "".
            buffer.clone().readString(Charset.defaultCharset())
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Masks a value by its name: if PrivacyRulesManager.matchKey accepts any entry of
     * privateBodies for bodyName, the placeholder is returned; otherwise the value comes back as
     * it was. A null list masks nothing.
     */
    private fun trans2PrivacyAny(bodyName: String, bodyValue: Any?, privateBodies: List<String>?): Any? {
        if (bodyValue == DEFAULT_PRIVATE_STR) {
            return bodyValue
        }
        var privateFlag = false
        privateBodies?.also {
            for (privateBody in it) {
                val matchKey = PrivacyRulesManager.matchKey(privateBody, bodyName)
                if (matchKey) {
                    privateFlag = true
                    break
                }
            }
            if (privateFlag) {
                return DEFAULT_PRIVATE_STR
            }
        }
        return bodyValue
    }

    /**
     * Returns either the raw string, a parsed JSON tree or masked text, so the log embeds JSON
     * bodies as structures rather than quoted strings. A null bodyFormat skips all masking.
     */
    private fun trans2PrivacyBody(
        bodyStr: String,
        isRequest: Boolean,
        bodyFormat: BodyFormat?,
        list: List<PrivacyRuleData>
    ) : Any {
        bodyFormat?: return bodyStr
        // Keeps rules with body keys whose direction matches isRequest and whose format list for
        // that direction contains bodyFormat.
        val bodyTypeFiltered = list.filter {
            it.bodyKeys.isNotEmpty() &&
                    ((it.bodyType.containsRequest() && isRequest && it.requestBodyFormat.contains(bodyFormat)) ||
                            (it.bodyType.containsResponse() && !isRequest && it.responseBodyFormat.contains(bodyFormat) ))
        }
        // Cheap substring pre-check: a rule survives only if one of its keys appears anywhere in
        // the raw text. For body {"pwd":"1"} and key "pwd" it survives, and the body is then
        // parsed.
        val rulesShouldAnalysis = bodyTypeFiltered.filter {
            var shouldAnalysis = false
            it.bodyKeys.forEach { bodyKey ->
                if (bodyStr.contains(bodyKey)) {
                    shouldAnalysis = true
                }
            }
            return@filter shouldAnalysis
        }
        // No applicable rule means nothing to mask, but JSON is still parsed so the output shape
        // matches the masked case.
        if (rulesShouldAnalysis.isEmpty()) {
            return formatBody(bodyStr, bodyFormat)
        }
        when(bodyFormat) {
            BodyFormat.JSON -> {
                var bodyObj = try {
                    // OrderedField keeps the key order of the source text in the parsed objects; a
                    // parse failure logs the stack trace and returns the raw text unmasked.
                    JSON.parse(bodyStr, Feature.OrderedField)
                }catch (e: Exception) {
                    e.printStackTrace()
                    return bodyStr
                }
                // Rules are applied one after another to the same tree, each rule with its own key
                // list.
                rulesShouldAnalysis.forEach {
                    bodyObj = trans2PrivacyJsonBody(bodyObj, it)
                }
                return bodyObj
            }
            BodyFormat.XML -> {
                return trans2PrivacyXmlBody(bodyStr, rulesShouldAnalysis)
            }
            else -> {
                // For plain text, masking matches the whole body string, so a match replaces the
                // entire body with the placeholder.
                var bodyObj = bodyStr
                rulesShouldAnalysis.forEach {
                    bodyObj = trans2PrivacyStr(bodyObj, it.bodyKeys) as String
                }
                return bodyObj
            }
        }
    }

    /**
     * Walks a parsed JSON tree recursively and replaces values in place; arrays keep their length
     * and objects keep their keys.
     */
    private fun trans2PrivacyJsonBody(bodyObj: Any, ruleData: PrivacyRuleData): Any {
        if (bodyObj is JSONArray) {
            for (i in 0 until bodyObj.size) {
                val obj = bodyObj[i]
                bodyObj[i] = trans2PrivacyJsonBody(obj, ruleData)
            }
            return bodyObj
        }
        if (bodyObj is JSONObject) {
            val keys = bodyObj.keys
            keys.forEach {
                val value = bodyObj[it]
                // A value whose key matches is replaced whole, so a matched nested object is not
                // descended into; only unmatched objects and arrays are recursed.
                var v = trans2PrivacyAny(it, value, ruleData.bodyKeys)
                if (v is JSONObject || v is JSONArray) {
                    v = trans2PrivacyJsonBody(v, ruleData)
                }
                bodyObj[it] = v
            }
        }
        return bodyObj
    }

    private fun trans2PrivacyStr(str: String, privateBodies: List<String>?): Any? {
        if (str == DEFAULT_PRIVATE_STR) {
            return str
        }
        var privateFlag = false
        privateBodies?.also {
            for (privateBody in it) {
                val matchKey = PrivacyRulesManager.matchStr(privateBody, str)
                if (matchKey) {
                    privateFlag = true
                    break
                }
            }
            if (privateFlag) {
                return DEFAULT_PRIVATE_STR
            }
        }
        return str
    }

    /**
     * Rebuilds the URL with masked query values: the builder drops each parameter, and a
     * hand-built query string is appended in the original order.
     */
    private fun trans2PrivacyUrlStr(httpUrl: HttpUrl, list: List<PrivacyRuleData>): String {
        // Without a query the URL is returned as is.
        if (httpUrl.querySize == 0) {
            return httpUrl.toUrl().toString()
        }
        val builder = httpUrl.newBuilder()
        val sb = StringBuilder("")
        var prefix = "?"
        for (i in 0 until httpUrl.querySize) {
            val queryName = httpUrl.queryParameterName(i)
            // Values come from queryParameterValue, so they are appended decoded and are not
            // encoded again.
            val queryValue = httpUrl.queryParameterValue(i)
            builder.removeAllQueryParameters(queryName)
            var value: Any? = queryValue
            for (privacyRuleData in list) {
                value = trans2PrivacyAny(queryName, value, privacyRuleData.urlParams)
            }
            sb.append(prefix).append(queryName).append("=").append(value)
            prefix = "&"
        }
        // The builder now has no query, so concatenating its URL with sb puts back
        // "?name=value&..." including repeated names.
        return "" + builder.build() + sb
    }

    /**
     * Masks an attribute in place by its name against each rule's body keys; the value is stored
     * back as a string.
     */
    private fun trans2PrivacyXmlAttribute(attribute: Attribute, list: List<PrivacyRuleData>): Attribute {
        var value: Any? = attribute.value
        list.forEach {
            value = trans2PrivacyAny(attribute.name, value, it.bodyKeys)
        }
        attribute.value = value.toString()
        return attribute
    }

    /**
     * Parses the XML, masks elements and attributes by name, and writes the document back in
     * compact form. If parsing fails, the original string is returned unchanged.
     */
    private fun trans2PrivacyXmlBody(str: String, list: List<PrivacyRuleData>) : Any {
        val out = StringWriter()
        val writer = XMLWriter(out, OutputFormat.createCompactFormat())
        try {
            val reader = SAXReader()
            // external entities and DTDs resolve to empty input
            reader.setEntityResolver { _, _ -> InputSource(StringReader("")) }
            val document = reader.read(StringReader(str))
            val rootEle = document.rootElement
            // Masking changes the document tree in place, so the writer below serializes the
            // masked version.
            trans2PrivacyXmlElement(rootEle, list)
            // Text is written unescaped, so a parsed "&lt;" comes out as "<".
            writer.setEscapeText(false)
            writer.write(document)
            writer.flush()
            return out.toString()
        } catch (_: DocumentException) {

        } finally {
            // The writer is closed on every path, and errors from close are ignored so that the
            // result is still returned.
            try {
                writer.close()
            } catch (_: Exception) {

            }
        }
        return str
    }

    /**
     * Applies element masking to the element and to each direct child, then masks the element's
     * own attributes.
     */
    private fun trans2PrivacyXmlElement(element: Element, list: List<PrivacyRuleData>): Element {
        trans2PrivacyXmlElementRaw(element, list)
        element.elements().forEach {
            it as Element
            trans2PrivacyXmlElementRaw(it, list)
        }
        element.attributes().forEach {
            it as Attribute
            trans2PrivacyXmlAttribute(it, list)
        }
        return element
    }

    /**
     * Masks one element by its name: its data, its text, its attributes, then its content list
     * with each child element processed recursively.
     */
    private fun trans2PrivacyXmlElementRaw(ele: Element, list: List<PrivacyRuleData>): Element {
        // empty string data is left untouched
        if (!(ele.data is String && (ele.data as String).isEmpty())) {
            var text = ele.data
            list.forEach {
                text = trans2PrivacyAny(ele.name, text, it.bodyKeys)
            }
            // If the data object is itself an Element or Attribute, it is masked through the
            // matching helper before being stored back.
            when (text) {
                is Element -> {
                    text = trans2PrivacyXmlElement(text as Element, list)
                }
                is Attribute -> {
                    text = trans2PrivacyXmlAttribute(text as Attribute, list)
                }
            }
            ele.data = text
        }

        var eleText = ele.text
        list.forEach {
            // ele.text is a String and trans2PrivacyAny returns either it or the placeholder, so
            // the cast holds.
            eleText = trans2PrivacyAny(ele.name, eleText, it.bodyKeys) as String
        }
        ele.text = eleText

        ele.attributes().forEach {
            it as Attribute
            trans2PrivacyXmlAttribute(it, list)
        }

        // Content is copied into a new list and set back only when non-empty, so an element with
        // no content keeps its original list.
        val contents = mutableListOf<Node>()
        ele.content().forEach {
            contents.add(
                if (it is Element) {
                    trans2PrivacyXmlElement(it, list)
                } else {
                    it
                }
            )
        }
        if (contents.isNotEmpty()) {
            ele.setContent(contents)
        }

        return ele
    }

    /**
     * Returns a parsed JSON tree when the format is JSON and parsing succeeds; otherwise returns
     * the raw string.
     */
    private fun formatBody(bodyStr: String, bodyFormat: BodyFormat?): Any {
        if (bodyFormat == BodyFormat.JSON) {
            val parse = try {
                JSON.parse(bodyStr, Feature.OrderedField)
            } catch (e: Exception) {
                null
            }
            if (parse != null) {
                return parse
            }
        }
        return bodyStr
    }

    /**
     * Maps a MediaType by subtype only, ignoring case: "application/problem+json" gives JSON,
     * "text/html" gives Text, null gives null.
     */
    private fun getBodyFormat(mediaType: MediaType?): BodyFormat? {
        mediaType?: return null
        val subtype = mediaType.subtype
        return when {
            subtype.contains("json", true) -> BodyFormat.JSON
            subtype.contains("xml", true) -> BodyFormat.XML
            else -> BodyFormat.Text
        }
    }

    /**
     * Builds the request part of the log from values that were already captured, used by
     * logOfRequest.
     */
    private fun getRequestDataMap(url: String, method: String, requestHeaders: Map<String, String>, requestBody: String, list: List<PrivacyRuleData>): Map<String, Any?> {
        val requestData = HashMap<String, Any?>()
        requestData[KEY_METHOD] = method
        // An unparseable URL leaves the url key out of the map.
        url.toHttpUrlOrNull()?.also {
            requestData[KEY_URL] = trans2PrivacyUrlStr(it, list)
        }
        requestData[KEY_HEADERS_SIZE] = requestHeaders.size
        // Header keys from every rule that covers requests are merged into one list, and each
        // header is checked against all of them by name.
        val headerKeys = list.filter {
            it.headerType.containsRequest()
        }.map {
            it.headerKeys
        }.flatten()
        val headers = JSONObject()
        requestHeaders.forEach {
            val headerValue = it.value
            headers[it.key] = trans2PrivacyAny(it.key, headerValue, headerKeys)
        }
        requestData[KEY_HEADERS] = headers.toString()
        // Size is the number of characters in the string, not a byte count.
        requestData[KEY_BODY_SIZE] = requestBody.length
        // The lookup uses the exact key "Content-Type", so a header stored under another case
        // gives a null content type and is treated as Text.
        val bodyFormat = getBodyFormat(requestHeaders["Content-Type"])
        val bodyData = HashMap<String, Any?>()
        bodyData[KEY_POST_TEXT] = trans2PrivacyBody(requestBody, true, bodyFormat, list)
        requestData[KEY_POST_DATA] = bodyData
        return requestData
    }

    /**
     * Maps a Content-Type string: null gives Text, and "application/json; charset=utf-8" gives
     * JSON. "application/xml" contains neither "application/json" nor "text/xml", so it is treated
     * as Text.
     */
    private fun getBodyFormat(contentType: String?): BodyFormat {
        contentType?: return BodyFormat.Text
        return if (contentType.contains("application/json", true)) {
            BodyFormat.JSON
        } else if (contentType.contains("text/xml", true)) {
            BodyFormat.XML
        } else if (contentType.contains("text/plain", true)) {
            BodyFormat.Text
        } else {
            BodyFormat.Text
        }
    }

    /**
     * Every request that is not multipart counts as text, including a request with no
     * Content-Type.
     */
    private fun isPlainText(request: Request): Boolean {
        val contentType = request.header("Content-Type")
        return !(contentType != null && contentType.contains("multipart"))
    }

    /**
     * Builds the request part of the log from an OkHttp Request, used by the three
     * Request/Response entry points.
     */
    private fun getRequestDataMap(request: Request, list: List<PrivacyRuleData>): Map<String, Any?> {
        val requestData = HashMap<String, Any?>()
        requestData[KEY_METHOD] = request.method
        val url = request.url
        requestData[KEY_URL] = trans2PrivacyUrlStr(url, list)
        requestData[KEY_HEADERS_SIZE] = request.headers.size
        val headers = JSONObject()
        // Header values are lists from toMultimap; each rule covering requests may replace the
        // whole list with the placeholder.
        request.headers.toMultimap().entries.map {
            it.key to it.value
        }.toMap().forEach { (key, value) ->
            var headerValue: Any? = value
            list.forEach {
                val headerKeys: List<String>? = if (it.headerType.containsRequest()) it.headerKeys else null
                headerValue = trans2PrivacyAny(key, headerValue, headerKeys)
            }
            // An unmasked list is stored as a JSON array, so even a single value is logged as
            // ["v"].
            if(headerValue is List<*>) {
                val jsonArray = JSONArray()
                jsonArray.addAll(headerValue as List<*>)
                headers[key] = jsonArray
            } else {
                headers[key] = headerValue
            }
        }

        requestData[KEY_HEADERS] = headers.toString()
        // contentLength() can be -1 when the length is unknown; a null body gives 0.
        requestData[KEY_BODY_SIZE] = request.body?.contentLength()?:0L
        val requestBody = request.body
        // Form bodies are logged as a name-to-value map, with values as returned by
        // FormBody.value. Only rules that cover requests with FormData format contribute keys.
        if (requestBody is FormBody) {
            val postDataMap = HashMap<String, Any?>()
            for (i in 0 until requestBody.size) {
                val name = requestBody.name(i)
                var value: Any = requestBody.value(i)
                list.forEach {
                    val requestKeys = if (it.bodyType.containsRequest() && it.requestBodyFormat.contains(BodyFormat.FormData)) it.bodyKeys else null
                    value = trans2PrivacyAny(name, value, requestKeys) ?: value
                }
                // Repeated field names overwrite each other, so only the last value of a name is
                // kept.
                postDataMap[name] = value
            }
            val bodyData = HashMap<String, Any?>()
            bodyData[KEY_POST_TEXT] = postDataMap
            requestData[KEY_POST_DATA] = bodyData
        } else if (isPlainText(request)) {
            val bodyFormat = getBodyFormat(request.body?.contentType())
            val bodyData = HashMap<String, Any?>()
            // Any non-multipart body is written into a buffer and masked according to the format
            // of the body's content type.
            bodyData[KEY_POST_TEXT] = trans2PrivacyBody(stringifyRequestBody(request), true, bodyFormat, list)
            requestData[KEY_POST_DATA] = bodyData
        } else {
            val bodyData = HashMap<String, Any?>()
            bodyData[KEY_POST_TEXT] = "(binary body)"
            requestData[KEY_POST_DATA] = bodyData
        }
        return requestData
    }

    //网络请求 & 响应
    fun logOfRequest(
        url: String, method: String,
        requestHeaders: Map<String, String>, requestBody: String,
        statusCode: Int, responseHeaders: Map<String, String>, responseBody: String,
        startRequestTime: Long?,
        timeTotal: Int?, timeConnect: Int?,
        timeSend: Int?, timeDns: Int?,
        timeSsl: Int?, timeWait: Int?,
        timeBlocked: Int?, timeReceive: Int?
    ): String {
        if (!UXog.getInstance().isInit) {
            return ""
        }
        val rules = PrivacyRulesManager.getRules(url, method)

        val logData = HashMap<String, Any?>()

        //请求处理
        val requestData = getRequestDataMap(url, method, requestHeaders, requestBody, rules)
        logData[KEY_REQUEST] = requestData

        //总花费时间
        logData[KEY_COST_TIME] = timeTotal ?: -1
        logData[KEY_START_TIME] = startRequestTime ?: -1L

        //响应处理
        val responseData = HashMap<String, Any?>()
        responseData[KEY_RESPONSE_STATUS] = statusCode
        responseData[KEY_RESPONSE_MSG] = "--"

        val respBodyData = HashMap<String, Any?>()
        // The response format comes from the exact "Content-Type" key of responseHeaders, and size
        // is the character length of responseBody.
        respBodyData[KEY_RESPONSE_TEXT] = trans2PrivacyBody(responseBody, false, getBodyFormat(responseHeaders["Content-Type"]), rules)
        respBodyData[KEY_RESPONSE_SIZE] = responseBody.length
        responseData[KEY_RESPONSE_CONTENT] = respBodyData

        val headerKeys = rules.filter {
            it.headerType.containsResponse()
        }.map {
            it.headerKeys
        }.flatten()
        val headers = JSONObject()
        // map is used only for its side effect of filling headers; each value is checked against
        // the merged response header keys.
        responseHeaders.map {
            val headerValue = it.value
            headers[it.key] = trans2PrivacyAny(it.key, headerValue, headerKeys)
        }
        responseData[KEY_HEADERS] = headers.toString()
        responseData[KEY_HTTP_VERSION] = "--"

        logData[KEY_RESPONSE] = responseData

        val timings = HashMap<String, Any?>()
        timings[KEY_TIME_CONNECT] = timeConnect ?: -1
        timings[KEY_TIME_SEND] = timeSend ?: -1
        timings[KEY_TIME_DNS] = timeDns ?: -1
        timings[KEY_TIME_SSL] = timeSsl ?: -1
        timings[KEY_TIME_WAIT] = timeWait ?: -1
        timings[KEY_TIME_BLOCKED] = timeBlocked ?: -1
        timings[KEY_TIME_RECEIVE] = timeReceive ?: -1
        logData[KEY_TIMINGS] = timings

        return JsonUtil.toJson(logData)
    }

    //网络请求异常(失败)错误日志
    fun requestErrorLogStr(request: Request, exception: Exception?, errorDesc: String?, startRequestTime: Long? = null, timeTotal: Long? = null) : String {
        if (!UXog.getInstance().isInit) {
            return ""
        }
        return try {
            val urlStr: String = request.url.toString()
            val method: String = request.method
            val rules = PrivacyRulesManager.getRules(urlStr, method)
            val logData = HashMap<String, Any?>()
            val requestData = getRequestDataMap(request, rules)
            logData[KEY_REQUEST] = requestData
            //总花费时间
            logData[KEY_COST_TIME] = timeTotal ?: -1L
            logData[KEY_START_TIME] = (startRequestTime ?: -1L)
            //响应处理
            val responseData = HashMap<String, Any?>()
            responseData["exception"] = exception?.message ?: ""
            responseData["desc"] = errorDesc ?: ""
            logData[KEY_RESPONSE] = responseData
            JsonUtil.toJson(logData)
        } catch (e: Throwable) {
            e.stackTraceToString()
        }
    }

    /**
     * Logs only the request part, before a response exists.
     */
    fun requestLogStr(request: Request): String {
        if (!UXog.getInstance().isInit) {
            return ""
        }
        return try {
            val urlStr: String = request.url.toString()
            val method: String = request.method
            val rules = PrivacyRulesManager.getRules(urlStr, method)
            val logData = HashMap<String, Any?>()
            val requestData = getRequestDataMap(request, rules)
            logData[KEY_REQUEST] = requestData
            JsonUtil.toJson(logData)
        } catch (e: Throwable) {
            e.stackTraceToString()
        }
    }

    /**
     * Logs a completed OkHttp exchange, including status, message, body, headers and protocol.
     */
    fun responseLogStr(
        response: Response,
        requestTime: Long? = null,
        costTime: Long? = null
    ) : String {
        if (!UXog.getInstance().isInit) {
            return ""
        }
        return try {
            val request = response.request
            val urlStr: String = request.url.toString()
            val method: String = request.method
            val rules = PrivacyRulesManager.getRules(urlStr, method)
            val logData: MutableMap<String, Any?> = HashMap<String, Any?>()
            val requestData = getRequestDataMap(request, rules)
            logData[KEY_REQUEST] = requestData
            logData[KEY_COST_TIME] = (costTime ?: -1L)
            logData[KEY_START_TIME] = (requestTime ?: -1L)
            val responseData: MutableMap<String, Any?> = HashMap<String, Any?>()
            responseData[KEY_RESPONSE_STATUS] = response.code
            responseData[KEY_RESPONSE_MSG] = response.message
            val body = response.body
            if (body != null) {
                val source = body.source()
                // Buffers the whole body in the source's own buffer; later reads work on clones,
                // so the caller can still consume the response body.
                source.request(Long.MAX_VALUE)
                val buffer = source.buffer
                val respBodyData = HashMap<String, Any?>()
                if (isPlainText(buffer, body.contentType())) {
                    val headers = response.headers
                    val responseBody = stringifyResponseBody(headers, buffer)
                    respBodyData[KEY_RESPONSE_TEXT] = trans2PrivacyBody(responseBody, false,  getBodyFormat(body.contentType()), rules)
                } else {
                    // Binary bodies are replaced by a byte count, for example "binary 2048-byte
                    // body omitted".
                    respBodyData[KEY_RESPONSE_TEXT] = "binary " + buffer.size + "-byte body omitted"
                }
                // Reports the buffered size, which for gzip responses is the compressed size.
                respBodyData[KEY_RESPONSE_SIZE] = buffer.size
                responseData[KEY_RESPONSE_CONTENT] = respBodyData
            }
            val headers = JSONObject()
            // Response headers are masked by rules that cover responses, and map is used only for
            // its side effect of filling headers.
            response.headers.toMultimap().map {
                val headerKey = it.key
                var headerValue: Any? = it.value
                rules.forEach {  privacyRuleData ->
                    val headerKeys: List<String>? = if (privacyRuleData.headerType.containsResponse()) privacyRuleData.headerKeys else null
                    headerValue = trans2PrivacyAny(headerKey, headerValue, headerKeys)
                }
                if(headerValue is List<*>) {
                    val headerVal = headerValue as List<String>
                    // An unmasked single-value header is logged as a plain string, while several
                    // values stay a list.
                    if (headerVal.size == 1) {
                        headers[headerKey] = headerVal.first()
                    } else {
                        headers[headerKey] = headerValue
                    }
                } else {
                    headers[headerKey] = headerValue
                }
            }
            responseData[KEY_HEADERS] = headers.toString()
            responseData[KEY_HTTP_VERSION] = response.protocol.toString()
            logData[KEY_RESPONSE] = responseData
            JsonUtil.toJson(logData)
        } catch (e: Throwable) {
            e.stackTraceToString()
        }
    }
}
