/*
 * Remote-control linkage capability, shaped like the keypad one: properties hold singleKeys, an
 * array schema whose items.properties parse as RemoteLinkageParamCap.SingleKeyObj.
 */
package hik.common.os.axalarmmodule.http.cap.remote

import hik.common.os.axalarmmodule.http.cap.BaseOTAPArrayCap
import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 遥控器联动参数能力：单键可配置的功能
 */
class RemoteLinkageParamCap : BaseOTAPCap<RemoteLinkageParamCap.RemoteLinkageParamObj>() {

    class RemoteLinkageParamObj {
        var singleKeys: BaseOTAPArrayCap<SingleKeyObj>? = null
    }

    class SingleKeyObj {
        var singleFunction: PropertiesCommonCap? = null
    }
}
