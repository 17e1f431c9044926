/*
 * Holds a push parameter and a control parameter; both stay null until a caller sets them.
 */
package hik.common.os.axalarmmodule.setting.user.model

import hik.common.os.axalarmmodule.http.dto.UserCtrlParamDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO

/**
 * 添加用户时的消息配置：推送参数(push)与短信控制参数(ctrl)
 */
class UserMessageConfig {
    var push: UserPushParamDTO? = null
    var ctrl: UserCtrlParamDTO? = null
}
