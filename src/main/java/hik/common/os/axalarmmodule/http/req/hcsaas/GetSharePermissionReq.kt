/*
 * Requests share permissions for several device serials, optionally with a control scene index.
 */
package hik.common.os.axalarmmodule.http.req.hcsaas

data class GetSharePermissionReq(
    val deviceSerials: List<String>,
    val controlSceneIndex: Int? = null
)
