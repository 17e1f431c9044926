/*
 * Holds device parameters that Gson fills from JSON, matching each annotated field to its
 * @SerializedName key. The top-level class carries switches, sensitivities, heartbeat values and
 * trigger limits. Two nested objects sit inside it: PicParam for capture counts and AMParam for
 * anti-masking settings. Every property is nullable and defaults to null, so a key missing from
 * the JSON leaves its field null.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

data class TriTechLinkageParamResp constructor(
        var childDevID:String ?= null ,

        // 防遮挡使能
        @SerializedName("AMEnabled") var antiMaskingEnabled:Boolean ?= null,

        // 防遮挡参数
        @SerializedName("AMParam") var antiMaskingParam :AMParam   ?= null,

        // 蜂鸣器使能
        @SerializedName("buzzerEnabled") var buzzerEnabled:Boolean ?= null,

        // 心跳间隔时间
        @SerializedName("heartBeatInterval")var heartBeatInterval:Int ?= null ,

        // 丢失心跳值
        @SerializedName("heartbeatLoss")var heartbeatLoss:Int ?= null ,

        // 指示灯使能
        @SerializedName("LEDEnabled") var ledEnabled:Boolean? = null,

        // 微波敏感度设置
        @SerializedName("microwaveSensitivity") var microwaveSensitivity:Int ?= null,

        // PIR 传感器灵敏度
        @SerializedName("PIRSensitivityLevel") var pirSensitivityLevel:String ?= null,

        // 抓拍图片参数
        @SerializedName("PicParam") var picParam:PicParam ?= null,

        // 关联资源信息
        @SerializedName("relatedResourceInfo") var relatedResourceInfo :List<RelateResourceItemResp> ?= null ,

        // 触发间隔
        @SerializedName("triggerInterval") var triggerInterval:Int ?= null,

        // 触发次数限制
        @SerializedName("triggerNumLimited") var triggerNumLimited:Int ?= null
) : BasePropResp()  {

    /**
     * Filled from the "PicParam" object; each count field covers one image size.
     */
    data class PicParam

    /**
     * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can
     * use.
     */
    constructor(
            // FHD 抓拍图片个数
            @SerializedName("FHDPicNum") var fhdPicNum:Int ?= null,

            // HD 抓拍图片个数
            @SerializedName("HDPicNum") var hdPicNum:Int ?= null,

            // 颜色分辨率
            @SerializedName("picColorResolution") var picColorResolution:String ?= null,

            // QQVGA 抓拍图片个数
            @SerializedName("QQVGAPicNum") var qQVGAPicNum:Int ?= null,

            // QVGA 抓拍图片个数
            @SerializedName("QVGAPicNum") var qVGAPicNum:Int ?= null ,

            // VGA 抓拍图片个数
            @SerializedName("VGAPicNum") var vgaPicNum:Int ?= null
    )


    /**
     * Filled from the "AMParam" object; mode and sensitivity arrive as strings, delay and pulse
     * interval as integers.
     */
    data class AMParam constructor(
            // 防遮挡延时时间
            @SerializedName("AMDelayTime")var  antiMaskingDelayTime:Int ?= null,

            // 防遮挡模式
            @SerializedName("AMMode") var antiMaskingMode:String ?= null ,

            // 防遮挡脉冲间隔时间
            @SerializedName("AMPulseInterval") var antiMaskingPulseInterval:Int ?= null ,

            // 防遮挡灵敏度
            @SerializedName("AMSensitivity")var antiMaskingSensitivity:String ?= null
    )

}
