/*
 * Supplies a PageGuide entry with fixed resources and numbers, and it is the only entry here with
 * type 9 and priority 35.
 */
package hik.common.os.videoplayer.view.guide

import hik.common.os.videoplayer.R

class GUIDE_BUTTON_BAR_PANORAMIC_FOLLOW : PageGuide {
    override var key: String = "KEY_GUIDE_BUTTON_BAR_PANORAMIC_FOLLOW"
    override var leftBtnText: Int? = null
    override var type: Int = 9
    override var icon: Int? = R.drawable.osvp_video_step_10
    override var iconBackgroundColor: Int = R.drawable.shape_4_black
    override var title: Int = R.string.osvp_position_3d_name
    override var content: Int = R.string.osvp_positionsd_guide_des_msg
    override var priority: Int = 35
    override var anchor: Int = 1
    override var guideType: Int = 1
    /**
     * Its right label comes from osvp_i_know, while the other entries use kOSCVGNext or kOSCVGOK.
     */
    override var rightBtnText: Int = R.string.osvp_i_know
}
