/*
 * Playback download component that inherits download behaviour from LocalDownloadComp and exposes
 * itself as an editable button container. The editableButton getter builds a new
 * OSVPPlaybackDownloadEditableButton bound to this component on each read, so repeated reads
 * return separate instances.
 */
package hik.common.os.videoplayer.view.download

import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.download.controller.LocalDownloadComp
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer
import hik.common.os.videoplayer.view.tools.download.OSVPPlaybackDownloadEditableButton

class OSVPPlaybackDownloadComp(fragment: BasePlayFragment) : LocalDownloadComp(fragment), IEditableButtonContainer {
    override val editableButton: ICustomEditableButton
        get() = OSVPPlaybackDownloadEditableButton(this)
}
