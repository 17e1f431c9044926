package hik.common.os.videoplayer.view.palybackpanel

import hik.common.os.videoplayer.model.OSVPRecordSegment

/**
 * 带类型的录像片段
 */
internal data class TypedRecordSegment(
    /**
     * 片段匹配到的所有类型值
     */
    val type: HashSet<Int>,

    /**
     * 片段
     */
    val data: OSVPRecordSegment
)
