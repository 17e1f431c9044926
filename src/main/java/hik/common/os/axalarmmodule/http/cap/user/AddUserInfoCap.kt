/*
 * Add-user input capability; properties parse as AddUserInfoObj. Its keypad and temporary-user
 * sub-schemas reuse the element classes of UserInfoCfgListCap, so both capabilities parse those
 * parts alike.
 */
package hik.common.os.axalarmmodule.http.cap.user

import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 添加用户动作的输入能力：用户名、密码、键盘/胁迫密码长度与临时用户最长有效时间
 */
class AddUserInfoCap : BaseOTAPCap<AddUserInfoCap.AddUserInfoObj>() {

    class AddUserInfoObj {
        var userName: PropertiesCommonCap? = null
        var password: PropertiesCommonCap? = null
        var keypadInfo: BaseOTAPCap<UserInfoCfgListCap.KeypadInfoObj>? = null
        var temporaryUserParam: BaseOTAPCap<UserInfoCfgListCap.TemporaryUserParamObj>? = null
    }
}
