package hik.common.os.axalarmmodule.http.resp

/**
 * 遥控器状态：只有外设通用状态字段
 */
class RemoteCtrlStatusResp : BaseExtDevStatusResp()
