/*
 * Carries a stream address and protocol number for stream playback, with optional Flutter texture
 * output.
 */
package hik.common.os.playersdk.param

import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.view.PlayView
import hik.common.os.playersdk.view.flutter.FlutterTexture

class NPClientPlayerParam : PlayerParam {
    val streamAddress : String

    //协议1-播放H264裸流，2-播放海康RTSP流
    val protocol : Int

    /**
     * The superclass gets an empty serial, channel 0, the views and the optional texture.
     */
    constructor(streamAddress : String, protocol : Int = 1,
                playViews : Array<PlayView>,
                flutterTexture: FlutterTexture? = null
    ) : super("",0,playViews,flutterTexture = flutterTexture) {
        this.streamAddress = streamAddress
        this.protocol = protocol
    }
}
