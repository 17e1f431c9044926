/*
 * User control-parameter capability as an array schema; messageCtrlParam is reached through
 * items.properties, typed UserCtrlParamsObj, and may be null.
 */
package hik.common.os.axalarmmodule.http.cap.user

import hik.common.os.axalarmmodule.http.cap.BaseOTAPArrayCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 用户控制参数能力：有 messageCtrlParam 时支持短信布撤防子系统的配置
 */
class UserCtrlParamsCap : BaseOTAPArrayCap<UserCtrlParamsCap.UserCtrlParamsObj>() {

    class UserCtrlParamsObj {
        var messageCtrlParam: PropertiesCommonCap? = null
    }
}
