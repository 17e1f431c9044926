/*
 * User configuration list capability as an array schema. Each user's limits sit at
 * items.properties as UserInfoCfgObj, with the keypad and temporary-user entries one level deeper.
 */
package hik.common.os.axalarmmodule.http.cap.user

import hik.common.os.axalarmmodule.http.cap.BaseOTAPArrayCap
import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 用户配置列表能力：maxItems 为用户数上限；键盘密码与胁迫密码长度、临时用户最长有效时间
 */
class UserInfoCfgListCap : BaseOTAPArrayCap<UserInfoCfgListCap.UserInfoCfgObj>() {
    /**
     * Null when the JSON lacks it, so any use of the user limit needs a fallback.
     */
    var maxItems: Int? = null

    class UserInfoCfgObj {
        var keypadInfo: BaseOTAPCap<KeypadInfoObj>? = null
        var temporaryUserParam: BaseOTAPCap<TemporaryUserParamObj>? = null
    }

    /**
     * AddUserInfoCap also uses this class, so a change here reaches both capabilities.
     */
    class KeypadInfoObj {
        var keypadPassword: PropertiesCommonCap? = null
        var duressPassword: PropertiesCommonCap? = null
    }

    class TemporaryUserParamObj {
        var remainingValidTime: PropertiesCommonCap? = null
    }
}
