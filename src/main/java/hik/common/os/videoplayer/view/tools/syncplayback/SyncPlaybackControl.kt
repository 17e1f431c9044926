/*
 * Open control for the sync playback component; it adds nothing to BaseCompControl.
 */
package hik.common.os.videoplayer.view.tools.syncplayback

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.view.base.BaseCompControl

open class SyncPlaybackControl(playControl: OSVPBasePlayControl) : BaseCompControl(playControl) {
}
