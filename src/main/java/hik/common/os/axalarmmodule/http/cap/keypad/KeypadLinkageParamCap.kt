/*
 * Keypad linkage capability nested two levels: properties hold singleKeys, an array schema whose
 * items.properties parse as SingleKeyObj with the per-key function entry.
 */
package hik.common.os.axalarmmodule.http.cap.keypad

import hik.common.os.axalarmmodule.http.cap.BaseOTAPArrayCap
import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 键盘联动参数能力：单键可配置的功能
 */
class KeypadLinkageParamCap : BaseOTAPCap<KeypadLinkageParamCap.KeypadLinkageParamObj>() {

    class KeypadLinkageParamObj {
        var singleKeys: BaseOTAPArrayCap<SingleKeyObj>? = null
    }

    class SingleKeyObj {
        var singleFunction: PropertiesCommonCap? = null
    }
}
