/*
 * Same map type capture as PcmModelMapRef, used by savePcmModel when it parses the cache.
 */
package ezpm.pcmcache

import com.alibaba.fastjson.TypeReference
import ezpm.pcm.PcmModel

class PcmModelMapRefCopy : TypeReference<Map<String, PcmModel>>() {

}
