package hik.common.os.axalarmmodule.http.resp

/**
 * 键盘状态：只有外设通用状态字段
 */
class KeypadStatusResp : BaseExtDevStatusResp()
