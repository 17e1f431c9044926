package hik.common.os.axalarmmodule.http.resp

/**
 * 门禁状态：只有外设通用状态字段
 */
class AccessControlStatusResp : BaseExtDevStatusResp()
