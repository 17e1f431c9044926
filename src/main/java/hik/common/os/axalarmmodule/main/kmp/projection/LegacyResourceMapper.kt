/*
 * Converts KMP resources into older ResourceResp objects one by one, keeping the input order and
 * presizing the list.
 */
package hik.common.os.axalarmmodule.main.kmp.projection

import hik.common.os.alarm.entiies.model.AlarmResource
import hik.common.os.alarm.entiies.model.AlarmResourceRange
import hik.common.os.axalarmmodule.http.resp.ResourceResp

/**
 * 中文说明：
 * KMP resource 域到旧版 ResourceResp 的纯字段映射。
 */
internal object LegacyResourceMapper {

    private fun AlarmResourceRange.toRangeDTO(): ResourceResp.RangeDTO {
        return ResourceResp.RangeDTO().apply {
            min = this@toRangeDTO.min
            max = this@toRangeDTO.max
            step = this@toRangeDTO.step
        }
    }

    fun toResourceResp(resource: AlarmResource): ResourceResp {
        return ResourceResp().apply {
            // rc and rid fall back on each other. With rc = null and rid = "z1", both come out as
            // "z1". If both are null, both stay null.
            rc = resource.rc ?: resource.rid
            rid = resource.rid ?: resource.rc
            // An empty index becomes null rather than an empty list; a non-empty index is copied.
            index = resource.index.toMutableList().takeIf { it.isNotEmpty() }
            range = resource.range?.toRangeDTO()
        }
    }

    fun toResourceRespList(resources: List<AlarmResource>): MutableList<ResourceResp> {
        return buildList(resources.size) {
            resources.forEach { add(toResourceResp(it)) }
        }.toMutableList()
    }

}
