/*
 * Supplies one fixed PageGuide entry, constant like GUIDE_TIME_LINE_SEGMENT_MODE but with its own
 * key, type 0x06, image, title and body text resources.
 */
package hik.common.os.videoplayer.view.guide

import hik.common.os.videoplayer.R

/**
 * @description 通用视频播放器时间轴时间条模式指引图
 *
 */
class GUIDE_TIME_LINE_TIMEBAR_MODE : PageGuide {
    override var key: String = "KEY_GUIDE_TIME_LINE_TIMEBAR_MODE"
    override var type: Int = 0x06
    override var icon: Int? = R.drawable.osvp_video_step_5
    override var iconBackgroundColor: Int = R.drawable.shape_4_black
    override var title: Int = R.string.osvp_guide_timebar_title_msg
    override var content: Int = R.string.osvp_guide_timebar_content_msg
    /**
     * Equal to GUIDE_TIME_LINE_SEGMENT_MODE's priority, so this value alone does not set which of
     * the two ranks first.
     */
    override var priority: Int = 20
    override var anchor: Int = 0x01
    override var guideType: Int = 0x01
    override var rightBtnText: Int = R.string.kOSCVGNext
    override var leftBtnText: Int? = null

}
