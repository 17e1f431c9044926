package hik.common.os.axalarmmodule.http.resp

/**
 * 视频(IPC)子设备状态：只有外设通用状态字段
 */
class SingleVideoStatusResp : BaseExtDevStatusResp()
