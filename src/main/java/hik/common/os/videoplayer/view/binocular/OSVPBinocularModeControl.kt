/*
 * Per-window control that keeps the two channels of a binocular play together. When this window
 * starts playing in binocular play mode, it looks among the component's controls for the partner
 * channel: detail for a panorama, panorama otherwise. If the partner is found and not playing, it
 * starts that partner.
 */
package hik.common.os.videoplayer.view.binocular

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.utils.isBinocularPlay
import hik.common.os.videoplayer.view.base.BaseCompControl

/**
 * 摄像机双目模式切换组件数据控制器
 */
class OSVPBinocularModeControl(playControl: OSVPBasePlayControl) : BaseCompControl(playControl) {


    /**
     * Every control of the component is treated as an OSVPBinocularModeControl. The result is null
     * if the component is null or no control has the opposite channel type.
     */
    private fun getAnotherPlayControl(): BaseCompControl? {
        return if (playControl.playResource.isPanoramaChannel()) {
            component?.getAllCompControl<BaseCompControl>()
                    ?.firstOrNull { (it as OSVPBinocularModeControl).playControl.playResource.isDetailChannel }
        } else {
            component?.getAllCompControl<BaseCompControl>()?.firstOrNull {
                (it as OSVPBinocularModeControl).playControl.playResource.isPanoramaChannel()
            }
        }
    }

    override fun onPlayStart() {
        super.onPlayStart()
        if (component?.playMode?.isBinocularPlay() == true) {
            val anotherControl = getAnotherPlayControl()
            // The isPlay check keeps a partner that is already playing from being restarted.
            if (anotherControl != null && !anotherControl.isPlay()) {
                anotherControl.startPlay()
            }
        }
    }
}
