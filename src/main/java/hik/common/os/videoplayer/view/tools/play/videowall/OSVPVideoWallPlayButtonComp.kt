/*
 * The video wall's play button component: it keeps the base play button behaviour but returns one
 * window-level button object as both its editable button and its operation button.
 */
package hik.common.os.videoplayer.view.tools.play.videowall

import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.play.OSVPPlayButtonComp

class OSVPVideoWallPlayButtonComp(fragment: BasePlayFragment) : OSVPPlayButtonComp(fragment) {

    private val videoWallButton = OSVPVideoWallPlayEditableButton(this)

    override val editableButton: ICustomEditableButton get() = videoWallButton

    override val operationButton: IOperationButton? get() = videoWallButton
}
