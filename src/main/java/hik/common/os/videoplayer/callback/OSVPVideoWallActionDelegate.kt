/*
 * Video wall callbacks for the group title and for entrance clicks; every method except
 * getGroupTitle returns false unless overridden.
 */
package hik.common.os.videoplayer.callback

import hik.common.os.videoplayer.model.IOSVPPlayResource

interface OSVPVideoWallActionDelegate {
    fun getGroupTitle(): String

    fun onPlaybackEntranceClick(playResource: IOSVPPlayResource): Boolean = false

    fun onChannelEntranceClick(playResource: IOSVPPlayResource): Boolean = false

    /**
     * Forwards the resource at selectedIndex to the single-resource overload; an out-of-range
     * index returns false without calling it.
     */
    fun onChannelEntranceClick(
        playResources: List<IOSVPPlayResource>,
        selectedIndex: Int,
    ): Boolean = playResources.getOrNull(selectedIndex)?.let(::onChannelEntranceClick) ?: false

    fun shouldShowPlaybackEntrance(playResource: IOSVPPlayResource?): Boolean = false
}
