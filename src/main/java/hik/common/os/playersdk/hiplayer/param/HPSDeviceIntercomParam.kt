/*
 * Holds the settings for starting an intercom session with a device over HPS.
 * HPSDevicePlayerParam.toIntercomParam builds one by passing its values in constructor order.
 */
package hik.common.os.playersdk.hiplayer.param

import hik.common.os.playersdk.Type
import hik.common.os.playersdk.model.ConvertStreamParam
import hik.common.os.playersdk.param.abs.IntercomParam
import hik.common.os.playersdk.stream.VideoLevel

/**
 * The constructor order here matters to HPSDevicePlayerParam.toIntercomParam, which calls it by
 * position. streamType comes before videoLevel, and autoAudioPram is last and is left at false by
 * that caller.
 */
class HPSDeviceIntercomParam (var playUrl: String,
                              var userName: String,
                              var password:String,
                              var token:String = "",
                              var timeoutSeconds:Int = 15,
                              var securityKey: String? = null,
                              @Type.TransMode var transMode: Int = -1,
                              var convertStreamParam: ConvertStreamParam? = null,
                              var isCloudStorage: Boolean = false,
                              var timeType: Int = 1,
                              var streamType: Int = 1,
                              var videoLevel: VideoLevel = VideoLevel.HD,
                              var autoAudioPram: Boolean = false) : IntercomParam()
