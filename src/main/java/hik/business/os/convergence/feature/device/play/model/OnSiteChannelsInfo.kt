/*
 * Parses the on-site preview data returned through the port into the clicked channel's id, its
 * analog flag and the analog and digital channel lists, and keeps the raw map in originJsonInfo.
 * parseChannelsInfo reads loosely typed maps with safe casts, so a missing key or a value of the
 * wrong type gives null rather than an exception. It appends to both lists and never clears them,
 * so parsing twice on one instance duplicates the entries. The parse leaves the other flags and
 * index fields untouched.
 */
package hik.business.os.convergence.feature.device.play.model

import java.io.Serializable

/**
 * 现场预览 解析端口返回数据
 */
class OnSiteChannelsInfo : Serializable {

    var inInitializing = false

    // 此次点击的通道 的 id
    var currentClickChannelId: String? = null

    // 模拟通道列表
    var analogChannelList: ArrayList<AnalogChannel> = ArrayList()

    // 数字通道列表
    var digitChannelList: ArrayList<DigitChannel> = ArrayList()

    // 解析端口返回的 原始 json
    var originJsonInfo: Map<*, *>? = null

    // 此次点击通道是否是模拟通道
    var isAnalog: Boolean? = null

    // 通道的设备索引
    var devIndex:String? = null
    // 通道的通道号
    var channelNo:String? = null

    // 是否是局域网设备
    var isLanDevice = false

    // 是否是 sadp 搜设备页
    var isSadpDeviceListPage = false

    // 是否从绑定通道跳转进入
    var fromBindChannel = false

    var gotoDeviceInfo = false

    /**
     * A null map leaves every field unchanged. If "deviceChannelInfo" is missing or not a HashMap,
     * only originJsonInfo, currentClickChannelId and isAnalog are set, and both lists stay as they
     * were.
     */
    fun parseChannelsInfo(channelsInfoMap: Map<*, *>?) {

        if (channelsInfoMap == null) return

        originJsonInfo = channelsInfoMap

        currentClickChannelId = channelsInfoMap["channelId"] as? String

        isAnalog = channelsInfoMap["isAnalog"] as? Boolean

        val deviceChannelInfo = channelsInfoMap["deviceChannelInfo"] as? HashMap<Any?, Any?> ?: return

        val analogChannels = deviceChannelInfo["analogChannels"] as? List<Any?>
        if (analogChannels != null) {
            // Each list element adds one entry, even if it is not a HashMap; such an element gives
            // a channel with null fields.
            for (element in analogChannels) {
                analogChannelList.add(
                        AnalogChannel(element)
                )
            }
        }


        val channels = deviceChannelInfo["channels"] as? List<Any?>
        if (channels != null) {
            for (element in channels) {
                digitChannelList.add(
                        DigitChannel(element)
                )
            }
        }
    }

    class AnalogChannel(
            analogChannelData: Any?
    ) : Serializable {
        var status = true
        var id: String? = null
        var name: String? = null
        var videoInputEnabled: Boolean? = null

        init {
            if (analogChannelData is HashMap<*, *>) {
                analogChannelData as Map<Any?, Any?>

                // The analog channel's id comes from "inputPort". Nothing here sets name, and
                // status keeps its default of true.
                id = analogChannelData["inputPort"] as? String
                videoInputEnabled = analogChannelData["videoInputEnabled"] as? Boolean
            }
        }
    }

    class DigitChannel(
            digitChannelData: Any?
    ) : Serializable {

        var ipAddress: String? = null
        var id: String? = null
        var name: String? = null

        init {
            if (digitChannelData is HashMap<*, *>) {
                digitChannelData as Map<Any?, Any?>

                ipAddress = digitChannelData["ipAddress"] as? String
                id = digitChannelData["id"] as? String

            }
        }
    }
}
