package hik.common.os.axalarmmodule.main.kmp.projection

import hik.common.os.axalarmmodule.main.model.HostStatusInfo

/**
 * 中文说明：
 * host 域投影结果。
 */
internal data class LegacyHostProjection(
    val hostStatusInfo: HostStatusInfo,
    val tfCardStatus: Int?,
    val isDirectTalk: Boolean? = null
)
