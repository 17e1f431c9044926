/*
 * Groups integer codes for device subtypes under a source-only annotation, so the codes live in
 * its companion and the annotation itself is gone once compiled.
 */
package hik.business.os.convergence.feature.device.config.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * <p> description:HPC设备子分类</p >
 */
@Retention(AnnotationRetention.SOURCE)
annotation class HPCDeviceSubType {
    /**
     * The codes are const Ints, so they can serve as annotation arguments and when-branch labels;
     * numbering does not follow device family, as ACCESS_CONTROL_809 is 14.
     */
    companion object {
        const val NONE = 0

        /**门禁（通用）*/
        const val ACCESS_CONTROL_OTHER = 1

        /**门禁 321*/
        const val ACCESS_CONTROL_321 = 2

        /**门禁 502*/
        const val ACCESS_CONTROL_502 = 3

        /**雷达跌倒*/
        const val RADAR_FALL = 4

        /**雷达体征*/
        const val RADAR_PHYSICAL = 5

        /**可视门铃*/
        const val DOOR_BELL = 6

        /**可视门铃 DP2*/
        const val DOOR_BELL_DP2 = 7

        /**可视门铃 HP7*/
        const val DOOR_BELL_HP7 = 8

        /**萤石摄像机*/
        const val OBLATIX_CAMERA = 9

        /**萤石摄像机 EB3*/
        const val OBLATIX_CAMERA_EB3 = 10

        /**萤石摄像机 BC1C*/
        const val OBLATIX_CAMERA_BC1C = 11

        /**网络音箱*/
        const val IP_SPEAKER = 12

        /**网络功放*/
        const val NETWORK_AMPLIFIER = 13

        /**门禁 809*/
        const val ACCESS_CONTROL_809 = 14
    }
}
