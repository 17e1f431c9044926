/*
 * Supplies one fixed PageGuide entry, all values set at construction: a lookup key, numeric type,
 * priority, anchor and guide-type codes, and resource IDs for its image, background, title, body
 * text and right button.
 */
package hik.common.os.videoplayer.view.guide

import hik.common.os.videoplayer.R

/**
 * @description 通用视频播放器时间轴录像分段模式指引图
 *
 */

class GUIDE_TIME_LINE_SEGMENT_MODE : PageGuide{
    override var key: String = "KEY_GUIDE_TIME_LINE_SEGMENT_MODE"
    /**
     * Of the numeric codes, only this differs from GUIDE_TIME_LINE_TIMEBAR_MODE, which uses 0x06;
     * priority, anchor and guideType match.
     */
    override var type: Int = 0x05
    override var icon: Int? = R.drawable.osvp_video_step_3
    override var iconBackgroundColor: Int = R.drawable.shape_4_black
    override var title: Int = R.string.osvp_guide_record_segment_title_msg
    override var content: Int = R.string.osvp_guide_record_segment_content_msg
    override var priority: Int = 20
    override var anchor: Int = 0x01
    override var guideType: Int = 0x01
    override var rightBtnText: Int = R.string.kOSCVGNext
    override var leftBtnText: Int? = null

}
