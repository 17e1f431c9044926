package hik.common.os.axalarmmodule.model

import androidx.annotation.Keep
import ezpm.service.ServiceLocator
import hik.common.os.axalarmmodule.api.service.AlarmModuleService

/**
 * 外设型号信息：ext_device_model.json 中 data 的一项（ExtDeviceModelUtil 按型号、颜色、是否连接摄像机索引），
 * 也由 StringUtil.getParseDeviceModel 从 ExtDeviceModelEnum 生成后转成 JSON。
 *
 * Image names are drawable entry names; text keys are string entry names; video names are file
 * names under the resource server's video folder, without the extension.
 */
@Keep
class ExtDeviceModelInfo {
    var model: String = ""
    var customModel: String = ""

    /** 外设类型，ExtDevType 的 type 值 */
    var type: String = ""

    /** 型号的细分类型，如紧急按钮的 "portable"（WizardStepThreePresenter 按它决定右侧按钮） */
    var subType: String = ""
    var color: String = ""
    var cameraConnected: Boolean = false
    var productName: String = ""

    var smallImgName: String = ""
    var largeImageName: String = ""

    /** 消息列表中的设备图片（MessageDeviceImageResourceHelper） */
    var msgSmallImageName: String = ""
    var msgLargeImageName: String = ""
    var addImgResName: String = ""
    var factoryImgName: String = ""

    var addTextKey: String = ""
    var addKeyPlaceHolder: String = ""
    var registerModeAddKey: String = ""
    var formatText: String = ""
    var factoryTimePlaceHolder: String = ""
    var factoryNumPlaceHolder: String = ""
    var supportFactory: Boolean = false
    /** The model's sub-device is an ECO one for the web config page (its isECOType parameter). */
    var isWebECOSubDevice: Boolean = false

    /** 支持扫码的型号，逗号分隔 */
    var supportScanModels: String = ""
    var userGuideId: String = ""

    var registerVideoName: String = ""
    var installVideoName: String? = null
    var testVideoName: String? = null
    var findMeVideoName: String? = null
    var testTextKey: String? = null

    var recommendInstallImgResName: String? = null
    var canInstallImgResName: String? = null
    var notAllowInstallImgResName: String? = null
    var signalTestGoodText: String? = null
    var signalTestNormalText: String? = null
    var signalTestPoorText: String? = null

    /** 可挂载到的设备类型 */
    var belongType: MutableList<String>? = null

    companion object {
        private const val VIDEO_PATH = "appresource/dynamicmedia/video/"
        private const val VIDEO_SUFFIX = ".mp4"

        /**
         * The resource server's address (it ends with "/") followed by the relative path, e.g.
         * "appresource/dynamicmedia/video/eco_install.mp4".
         */
        fun getFullUrl(url: String): String {
            val service = ServiceLocator.getService<AlarmModuleService>(AlarmModuleService::class.java)
            return service.getHostUrl() + url
        }

        /**
         * The full address of a video by its file name without extension; an empty name gives "".
         */
        fun getFileNameFullUrl(fileName: String?): String {
            if (fileName.isNullOrEmpty()) {
                return ""
            }
            return getFullUrl(VIDEO_PATH + fileName + VIDEO_SUFFIX)
        }
    }
}
