/*
 * Supplies a PageGuide entry with fixed resource ids, the key string and numeric settings.
 */
package hik.common.os.videoplayer.view.guide

import hik.common.os.videoplayer.R

class GUIDE_CLOUD_PLAY_MODE : PageGuide {
    override var key: String = "KEY_GUIDE_CLOUD_PLAY_MODE"
    override var leftBtnText: Int? = null
    override var type: Int = 8
    override var icon: Int? = R.drawable.osvp_video_step_8
    override var iconBackgroundColor: Int = R.drawable.shape_4_black
    override var title: Int = R.string.osvp_guide_cloud_record_title_msg
    override var content: Int = R.string.osvp_guide_cloud_record_content_msg
    /**
     * Priority 14 sits just below GUIDE_SD_PLAY_MODE's 15, and the two entries differ in type,
     * icon and text resources.
     */
    override var priority: Int = 14
    override var anchor: Int = 1
    override var guideType: Int = 1
    override var rightBtnText: Int = R.string.kOSCVGNext
}
