/*
 * Module-lock capability; properties parse as ModuleLockParamObj, whose lockTime and maxTryTimes
 * entries are both nullable.
 */
package hik.common.os.axalarmmodule.http.cap.lock

import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 模块锁定参数能力：锁定时长与最大尝试次数的范围
 */
class ModuleLockParamCap : BaseOTAPCap<ModuleLockParamCap.ModuleLockParamObj>() {

    class ModuleLockParamObj {
        var lockTime: PropertiesCommonCap? = null
        var maxTryTimes: PropertiesCommonCap? = null
    }
}
