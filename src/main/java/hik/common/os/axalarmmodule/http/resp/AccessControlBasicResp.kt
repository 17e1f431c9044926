package hik.common.os.axalarmmodule.http.resp

/**
 * 门侦测器基本信息（外设通用基本信息）
 */
class AccessControlBasicResp : BaseExtDevBasicResp()
