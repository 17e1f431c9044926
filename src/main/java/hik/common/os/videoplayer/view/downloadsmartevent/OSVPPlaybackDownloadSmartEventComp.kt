package hik.common.os.videoplayer.view.downloadsmartevent

import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.download.controller.LocalDownloadComp
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.IOperationButtonContainer
import hik.common.os.videoplayer.view.tools.download.OSVPSmartEventDownloadButton

/**
 * 回放事件下载组件（提供下载按钮的业务逻辑）
 */
class OSVPPlaybackDownloadSmartEventComp(fragment: BasePlayFragment) :
        LocalDownloadComp(fragment), IOperationButtonContainer {

    // 智能事件下载按钮
    override val operationButton: IOperationButton get() = OSVPSmartEventDownloadButton(this)

}
