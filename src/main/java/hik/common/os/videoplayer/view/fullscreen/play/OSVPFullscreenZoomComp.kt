/*
 * Uses the zoom component unchanged under the fullscreen play package, because the class body adds
 * nothing.
 */
package hik.common.os.videoplayer.view.fullscreen.play

import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.tools.zoom.OSVPZoomComp

class OSVPFullscreenZoomComp(playFragment: BasePlayFragment) : OSVPZoomComp(playFragment) {

}
