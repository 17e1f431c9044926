/*
 * Holds the current denoising level for a play session. On load it restores the level from the
 * play resource's saved property. After each successful play start it reapplies the level to the
 * engine. setNoiseCancellingLevel persists each change and notifies listeners.
 */
package hik.common.os.videoplayer.view.denoising

import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.view.base.BaseCompControl

/**
 * 降噪控件
 */
class OSVPDenoisingControl(playController: IOSVPPlayControl) :
    BaseCompControl(playController), IOSVPDenoisingControlCallback {

    /**
     * 当前降噪等级
     */
    var currentNoiseLevel = OSVPDenoisingLevel.THREE
        private set

    override fun onLoad() {
        super.onLoad()

        // 读取配置
        val level = playControl.playResource.getProperty("PROPERTY_DENOISE_LEVEL")
        // A missing, non-Int or out-of-range saved value keeps the default THREE. For example, a
        // stored 2 selects TWO, because ordinals 0 to 5 map to the six levels.
        if ((level as? Int) in 0..5) {
            currentNoiseLevel = OSVPDenoisingLevel.values()[(level as Int)]
        }

        // The engine receives the restored level only once playback succeeds, not during onLoad
        // itself.
        internalCallback = object : IOSVPPlayCallback {
            override fun onPlaySuccess() {
                playControl.setNoiseReduceLevel(currentNoiseLevel.ordinal)
            }
        }
    }

    override fun onPlaySuccess() {
        super<BaseCompControl>.onPlaySuccess()
    }

    override fun onNoiseCancellingLevelChange(level: OSVPDenoisingLevel) {
        callbacks.forEach { (it as IOSVPDenoisingControlCallback).onNoiseCancellingLevelChange(level) }
    }


    /**
     * 设置降噪等级
     */
    fun setNoiseCancellingLevel(level: OSVPDenoisingLevel): Boolean {
        return if (currentNoiseLevel != level) {
            // If the engine throws, the method returns false before the level, the listeners or
            // the saved property change.
            try {
                playControl.setNoiseReduceLevel(level.ordinal)
            } catch (e: Exception) {
                return false
            }
            currentNoiseLevel = level
            onNoiseCancellingLevelChange(currentNoiseLevel)
            playControl.playResource
                .saveProperty("PROPERTY_DENOISE_LEVEL", level.ordinal)

            true
        } else {
            true
        }
    }
}
