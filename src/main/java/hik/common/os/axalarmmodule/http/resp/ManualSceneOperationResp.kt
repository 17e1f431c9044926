/*
 * Carries one manual-scene operation; sceneIDs may hold several scene IDs or be null.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 手动场景操作：操作方式、场景类型、手动类型与场景 ID
 */
class ManualSceneOperationResp {
    var operationMode: String? = null
    var sceneType: String? = null
    var manualType: String? = null
    var sceneIDs: List<Int>? = null
}
