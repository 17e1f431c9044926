package hik.common.os.axalarmmodule.http.resp

/**
 * 继电器状态：只有外设通用状态字段(如 openStatus)
 */
class RelayStatusResp : BaseExtDevStatusResp()
