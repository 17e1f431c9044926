/*
 * Captures the generic Map<String, PcmModel> type so that fastjson can parse the cached JSON map
 * in findPcmModel.
 */
package ezpm.pcmcache

import com.alibaba.fastjson.TypeReference
import ezpm.pcm.PcmModel

class PcmModelMapRef : TypeReference<Map<String, PcmModel>>() {

}
