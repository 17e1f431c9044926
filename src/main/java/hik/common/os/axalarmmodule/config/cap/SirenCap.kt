/*
 * Pairs a siren's basic external-device capability with its linkage parameter capability, and both
 * may be null.
 */
package hik.common.os.axalarmmodule.config.cap

import hik.common.os.axalarmmodule.http.cap.extdev.ExtDevBasicCap
import hik.common.os.axalarmmodule.http.cap.siren.SirenLinkageParamCap

class SirenCap {
    var extDevBasicCap: ExtDevBasicCap? = null
    var sirenLinkageParamCap: SirenLinkageParamCap? = null
}
