/*
 * Reuses every setting of LocalDownloadComp and adds an editable button, so a playback tool
 * container can offer multi-screen download.
 */
package hik.common.os.videoplayer.view.download.controller

import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer
import hik.common.os.videoplayer.view.tools.download.OSVPPlaybackDownloadEditableButton

/**
 * @Description: 回放多屏下载组件
 */
class OSVPPlaybackDownloadComp(fragment: BasePlayFragment) : LocalDownloadComp(fragment),
        IEditableButtonContainer {

    /**
     * A new button bound to this component is built on every read of the property.
     */
    override val editableButton: ICustomEditableButton get() {
        return OSVPPlaybackDownloadEditableButton(this)
    }
}
