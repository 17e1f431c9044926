/*
 * Pairs each playback quality level with an EVZ level code and an IP device level code, and maps
 * an EVZ code back to a level.
 */
package hik.common.os.playersdk.stream

import hik.common.os.playersdk.Type

/**
 * <p>描述：视频码流等级</p>
 */
enum class VideoLevel(
    @param:Type.EvzVideoLevel @get:Type.EvzVideoLevel var evzVideoLevel: Int,
    @param:Type.IPVideoLevel @get:Type.IPVideoLevel var ipVideoLevel: Int
) {
    SMOOTH(0, 3), // 流畅



    FLUENT(0, 2), // 标清


    BALANCED(1, 1), //高清，默认

    HD(2, 0), // 超清

    SUPER_HD(3, 0), // 极清


    ULTRA_HD(4, 0);// 蓝光

    companion object {
        /**
         * 根据 EVZ 视频等级获取对应的 VideoLevel，无匹配时返回 BALANCED
         */
        fun getVideoLevel(vl: Int?): VideoLevel = when {
            // The checks run in order, so 0, which SMOOTH and FLUENT share, always yields FLUENT
            // and SMOOTH is never returned; 1 matches no branch and reaches BALANCED through else.
            vl != null && vl == FLUENT.evzVideoLevel -> FLUENT
            vl != null && vl == HD.evzVideoLevel -> HD
            vl != null && vl == SUPER_HD.evzVideoLevel -> SUPER_HD
            vl != null && vl == ULTRA_HD.evzVideoLevel -> ULTRA_HD
            else -> BALANCED
        }

    }

}
