/*
 * Holds the settings for live playback from a device over HPS into one or more play views. It can
 * derive matching intercom settings for the same device.
 */
package hik.common.os.playersdk.hiplayer.param

import hik.common.os.playersdk.Type
import hik.common.os.playersdk.model.ConvertStreamParam
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.view.PlayView

/**
 * The base PlayerParam always gets an empty string and 0; only playViews is passed through. Here
 * videoLevel is declared before streamType, the reverse of HPSDeviceIntercomParam.
 */
class HPSDevicePlayerParam(var playUrl: String,
                                var userName: String,
                                var password:String,
                                playViews: Array<PlayView>,
                                var token:String = "",
                                var timeoutSeconds:Int = 15,
                                var securityKey: String? = null,
                                @Type.TransMode var transMode: Int = -1,
                                var convertStreamParam: ConvertStreamParam? = null,
                                var isCloudStorage: Boolean = false,
                                var timeType: Int = 1,
                                var videoLevel: VideoLevel = VideoLevel.HD,
                                var streamType: Int = 1,
                                var hiPlayerSDKStreamType:Int = 1,) : PlayerParam("", 0, playViews){


    /**
     * Builds an intercom param from the shared fields. hiPlayerSDKStreamType and playViews are not
     * carried over, and autoAudioPram takes its default of false.
     */
    fun toIntercomParam(): HPSDeviceIntercomParam {
        // The arguments are positional, so streamType is placed before videoLevel to match the
        // intercom constructor. If either class's parameter order changes, this call must change
        // with it.
        return HPSDeviceIntercomParam(playUrl, userName, password, token, timeoutSeconds, securityKey, transMode, convertStreamParam, isCloudStorage, timeType, streamType, videoLevel)
    }

}
