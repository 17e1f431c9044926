/*
 * Wraps an output module's tamper input list, which is null when absent.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 输出模块防拆输入参数
 */
class OutputModuleTamperInputParamResp : BasePropResp() {
    var tamperInputList: List<TamperInput>? = null
}
