/*
 * Abstract base for player parameters. It holds the device serial and channel to play, the views
 * to render into and an optional account. It also carries fisheye correction (on by default), the
 * arc-to-lat animation and antialias switches (off by default), and an optional Flutter texture,
 * plus settable report extras and a precise-seek flag.
 */
package hik.common.os.playersdk.param.abs

import com.google.gson.JsonObject

import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.playersdk.view.PlayView
import hik.common.os.playersdk.view.flutter.FlutterTexture

abstract class PlayerParam constructor(
    var deviceSerial: String,
    var channelNo: Int,
    var playViews: Array<PlayView>,
    var accountInfo: AccountInfo? = null,
    var isEnableFishEyeCorrect: Boolean = true,
    /**
     * 切换到半球预览时,是否开启从弧面展开的自动缩放动画,默认关闭
     */
    var isAnimateFromArcWhenSwitchToLat: Boolean = false,
    /**
     * 时候进行抗锯齿, 默认关闭
     */
    var isFishEyeAntialias: Boolean = false,
    /**
     * Flutter 纹理
     */
    var flutterTexture: FlutterTexture? = null
) {
    /**
     * 上报扩展参数
     */
    var reportExtParam: JsonObject? = null

    /**
     * 是否使用精准倍速
     */
    var isPreciseSeekEnabled = true
}
