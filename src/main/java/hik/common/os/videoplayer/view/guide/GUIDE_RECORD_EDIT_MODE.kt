/*
 * Supplies a PageGuide entry with fixed resource ids, the key string and numeric settings.
 */
package hik.common.os.videoplayer.view.guide

import hik.common.os.videoplayer.R

class GUIDE_RECORD_EDIT_MODE: PageGuide {
    override var key: String = "KEY_GUIDE_RECORD_EDIT_MODE"
    override var leftBtnText: Int? = null
    override var type: Int = 1
    override var icon: Int? = R.drawable.osvp_video_step_6
    override var iconBackgroundColor: Int = R.drawable.shape_4_black
    override var title: Int = R.string.osvp_guide_record_edit_title_msg
    override var content: Int = R.string.osvp_guide_record_edit_content_msg
    /**
     * Priority 5 is the lowest among these guide entries, and type 1 is the smallest type value.
     */
    override var priority: Int = 5
    override var anchor: Int = 1
    override var guideType: Int = 1
    override var rightBtnText: Int = R.string.kOSCVGNext
}
