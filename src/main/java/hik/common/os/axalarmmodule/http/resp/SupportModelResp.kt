/*
 * Lists the model strings the host accepts for each kind of peripheral; any of the lists may be
 * null.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 主机支持添加的外设型号：遥控器、键盘、警号、探测器
 */
class SupportModelResp : BasePropResp() {
    var remoteModelList: List<String>? = null
    var keypadModelList: List<String>? = null
    var sirenModelList: List<String>? = null
    var detectorModelList: List<String>? = null
}
