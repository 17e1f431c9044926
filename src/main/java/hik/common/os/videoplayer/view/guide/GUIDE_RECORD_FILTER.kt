/*
 * Supplies a PageGuide entry with fixed resource ids, the key string and numeric settings.
 */
package hik.common.os.videoplayer.view.guide

import hik.common.os.videoplayer.R

class GUIDE_RECORD_FILTER: PageGuide {
    override var key: String = "KEY_GUIDE_RECORD_FILTER"
    override var leftBtnText: Int? = null
    override var type: Int = 2
    override var icon: Int? = R.drawable.osvp_video_step_9
    override var iconBackgroundColor: Int = R.drawable.shape_4_black
    override var title: Int = R.string.osvp_guide_record_type_title_msg
    override var content: Int = R.string.osvp_guide_record_type_content_msg
    /**
     * Priority 10 falls between GUIDE_RECORD_EDIT_MODE's 5 and GUIDE_CLOUD_PLAY_MODE's 14.
     */
    override var priority: Int = 10
    override var anchor: Int = 1
    override var guideType: Int = 1
    override var rightBtnText: Int = R.string.kOSCVGNext
}
