/*
 * Supplies one PageGuide entry as fixed values: a key string, drawable and string resources for
 * icon, background, title and content, and numeric type, priority, anchor and guideType settings.
 */
package hik.common.os.videoplayer.view.guide

import hik.common.os.videoplayer.R

class GUIDE_BUTTON_BAR_MORE : PageGuide {
    override var key: String = "KEY_GUIDE_BUTTON_BAR_MORE"
    /**
     * Only the right button gets a label, and the left stays null.
     */
    override var leftBtnText: Int? = null
    override var type: Int = 3
    override var icon: Int? = R.drawable.osvp_video_step_2
    override var iconBackgroundColor: Int = R.drawable.shape_4_black
    override var title: Int = R.string.osvp_common_expand_name
    override var content: Int = R.string.osvp_guide_more_btn_content_msg
    override var priority: Int = 25
    override var anchor: Int = 2
    override var guideType: Int = 1
    override var rightBtnText: Int = R.string.kOSCVGOK
}
