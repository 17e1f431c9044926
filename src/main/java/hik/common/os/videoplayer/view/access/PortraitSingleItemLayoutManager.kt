/*
 * Video wall layout manager fixed to the portrait single-item ratio layout with zero gap between
 * windows; everything else comes from OSVPVideoWallLayoutManager.
 */
package hik.common.os.videoplayer.view.access

import android.content.Context
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallLayoutManager

//单画面
class PortraitSingleItemLayoutManager(context: Context): OSVPVideoWallLayoutManager(context) {

    override val usePortraitSingleItemRatioLayout: Boolean
        get() = true

    override val windowGap: Int
        get() = 0
}
