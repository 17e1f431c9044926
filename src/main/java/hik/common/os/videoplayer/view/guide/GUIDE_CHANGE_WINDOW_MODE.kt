/*
 * Supplies a PageGuide entry with fixed resources and numbers. It shares anchor 2 with
 * GUIDE_BUTTON_BAR_MORE, while the other entries use anchor 1.
 */
package hik.common.os.videoplayer.view.guide

import hik.common.os.videoplayer.R

class GUIDE_CHANGE_WINDOW_MODE: PageGuide {
    override var key: String = "KEY_GUIDE_CHANGE_WINDOW_MODE"
    override var leftBtnText: Int? = null
    override var type: Int = 4
    override var icon: Int? = R.drawable.osvp_video_step_1
    override var iconBackgroundColor: Int = R.drawable.shape_4_black
    override var title: Int = R.string.osvp_guide_split_title_name
    override var content: Int = R.string.osvp_guide_split_content_msg
    override var priority: Int = 30
    override var anchor: Int = 2
    override var guideType: Int = 1
    /**
     * The right label is kOSCVGNext, and leftBtnText stays null.
     */
    override var rightBtnText: Int = R.string.kOSCVGNext
}
