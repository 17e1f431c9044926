package hik.common.os.axalarmmodule.http.resp

/**
 * 设备属性(OTAPPropEnum 中 domain、propId 对应的属性)响应的基类：属性 JSON 按 OTAPPropEnum.clazz 解析为其子类
 */
open class BasePropResp
