package hik.common.os.axalarmmodule.cache.memory

import hik.common.os.axalarmmodule.http.resp.ZoneBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.ZoneStatusResp

/**
 * 防区信息缓存：防区基本信息与状态（影子数据中的两部分，任一部分可缺失）
 */
data class ZoneInfo(
    var zonePropData: ZoneBasicInfoResp? = null,
    var zoneStatusData: ZoneStatusResp? = null,
)
