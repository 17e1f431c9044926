/*
 * Wraps a player control and fetches stream information for a channel through an HPPPTZCtrlService
 * built from the player's play resource. It turns the service's single nullable callback into
 * separate success and failure callbacks.
 */
package hik.business.os.convergence.feature.device.play.comp.stream

import hik.business.os.convergence.feature.device.play.comp.ptz.HPPPTZCtrlService
import hik.business.os.convergence.model.bean.isapi.response.ChannelStreamInfoBean
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.view.base.BaseCompControl

class HPPChannelControl(playControl: IOSVPPlayControl) :
    BaseCompControl(playControl) {
    private val service = HPPPTZCtrlService(playControl.playResource)

    fun getStreamInfo(
        onSuccess: (ChannelStreamInfoBean) -> Unit,
        onFailed: (ErrorEntity) -> Unit,
        curPlayResourceChannelNo: Int?,
        isMainStream: Boolean
    ) {
        // The channel number and main or sub stream choice pass through unchanged, and exactly one
        // of onSuccess or onFailed runs for each service callback.
        service.getStreamInfo(
            { bean: ChannelStreamInfoBean? ->
                // A missing result is reported as failure with code "-1"
                if (bean == null) {
                    onFailed(ErrorEntity("-1"))
                } else {
                    onSuccess(bean)
                }
            },
            curPlayResourceChannelNo,
            isMainStream
        )
    }
}
