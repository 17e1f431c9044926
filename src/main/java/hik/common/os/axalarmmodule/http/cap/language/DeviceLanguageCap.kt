/*
 * Device language capability; properties parse as DeviceLanguageObj, a single languageType entry
 * that is null when the device omits it.
 */
package hik.common.os.axalarmmodule.http.cap.language

import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 设备语言能力：languageType.enum 为可选语言
 */
class DeviceLanguageCap : BaseOTAPCap<DeviceLanguageCap.DeviceLanguageObj>() {

    class DeviceLanguageObj {
        var languageType: PropertiesCommonCap? = null
    }
}
