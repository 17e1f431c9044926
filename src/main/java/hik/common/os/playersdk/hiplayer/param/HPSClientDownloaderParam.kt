/*
 * Holds the settings for a download through the HPS client: URL, credentials, token, timeout,
 * transport mode, cloud-storage flag, time type, quality and secret key.
 */
package hik.common.os.playersdk.hiplayer.param

import hik.common.os.playersdk.Type
import hik.common.os.playersdk.param.abs.DownloaderParam

/**
 * The device serial and channel number go only to DownloaderParam, and the third base argument is
 * always null.
 */
class HPSClientDownloaderParam(var playUrl: String,
                               var userName : String,
                               var password:String,
                               var smsToken:String="",
                               var timeoutSeconds:Int = 30,
                               @Type.TransMode var transMode: Int = -1,
                               var isCloudStorage: Boolean = false,
                               var timeType: Int = 1,
                               var quality:Int = 0,
                               var secretKey: String?,
                               channelNo :Int = 0,
                               deviceSerial : String = ""
): DownloaderParam(deviceSerial, channelNo, null) {
    /**
     * Fills every field with fixed values: empty strings, a 30 second timeout, mode -1, time type
     * 1, quality 1 and a null key.
     */
    constructor(deviceCameraInfo: Pair<Any, Any>) : this("","","","",30, -1,false, 1, 1,null,0,"")
}
