/*
 * Callback for quality changes; both hooks default to no-ops, so implementers override only what
 * they need.
 */
package hik.common.os.videoplayer.view.quality

import hik.common.os.videoplayer.view.base.BaseCompControlCallback

/**
 *  @Description: 清晰度监听回调
 */
interface QualityControlCallback : BaseCompControlCallback {

    fun onSetQualitySuccess() {}

    fun onSetQualityFailed() {}

}
