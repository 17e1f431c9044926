/*
 * Both callbacks have empty default bodies, so implementers override only the switch events they
 * need.
 */
package hik.common.os.videoplayer.view.panoramicfollow

import hik.common.os.videoplayer.view.base.BaseCompControlCallback

/**
 * 全景跟随开关状态的回调，默认不处理。
 */
interface OSVPPanoramicFollowCallBack : BaseCompControlCallback {

    fun onPanoramicFollowOpen() {}

    fun onPanoramicFollowClose() {}
}
