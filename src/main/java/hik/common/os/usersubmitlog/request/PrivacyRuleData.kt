/*
 * Lists URL parameter names, header keys and body keys with a type for headers and body, plus
 * separate request and response body formats.
 */
package hik.common.os.usersubmitlog.request

import hik.common.os.usersubmitlog.type.BodyFormat
import hik.common.os.usersubmitlog.type.BodyType
import hik.common.os.usersubmitlog.type.HeaderType

data class PrivacyRuleData(
    val urlParams: List<String>,

    val headerType: HeaderType,
    val headerKeys: List<String>,

    val bodyType: BodyType,
    val bodyKeys: List<String>,
    val requestBodyFormat: BodyFormat,
    val responseBodyFormat: BodyFormat,
)
