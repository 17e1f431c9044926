/*
 * Serializable wrapper whose result maps string keys to lists of HCPropShadowItem.
 */
package hik.common.os.otapclient.kmp.response

import kotlinx.serialization.Serializable

@Serializable
internal class HCMultiPropResp {

    var result: Map<String, List<HCPropShadowItem>>? = null
}
