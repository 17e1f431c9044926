/*
 * Module lock parameters for the given moduleType: attempt limit, lock duration and lock
 * instruction, all nullable.
 */
package hik.common.os.axalarmmodule.http.dto

import hik.common.os.axalarmmodule.http.resp.BasePropResp

/**
 * 模块锁定参数：连续尝试 maxTryTimes 次失败后锁定 lockTime
 */
class ModuleLockParamDTO : BasePropResp() {
    var moduleType: String? = null
    var maxTryTimes: Int? = null
    var lockInstruction: String? = null
    var lockTime: Int? = null
}
