/*
 * Supplies a PageGuide entry with fixed resource ids, the key string and numeric settings.
 */
package hik.common.os.videoplayer.view.guide

import hik.common.os.videoplayer.R

class GUIDE_SD_PLAY_MODE: PageGuide {
    override var key: String = "KEY_GUIDE_SD_PLAY_MODE"
    override var leftBtnText: Int? = null
    override var type: Int = 7
    override var icon: Int? = R.drawable.osvp_video_step_4
    override var iconBackgroundColor: Int = R.drawable.shape_4_black
    override var title: Int = R.string.osvp_guide_local_record_title_msg
    override var content: Int = R.string.osvp_guide_local_record_content_msg
    /**
     * Priority 15 and type 7 set this entry apart from GUIDE_CLOUD_PLAY_MODE, which has 14 and 8.
     */
    override var priority: Int = 15
    override var anchor: Int = 1
    override var guideType: Int = 1
    override var rightBtnText: Int = R.string.kOSCVGNext
}
