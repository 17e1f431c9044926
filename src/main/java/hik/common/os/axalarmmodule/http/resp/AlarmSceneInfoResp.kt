/*
 * Property response with a single flag; an absent key leaves it null rather than false.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 场景能力信息：是否支持自动化场景
 */
class AlarmSceneInfoResp : BasePropResp() {
    var automationScene: Boolean? = null
}
