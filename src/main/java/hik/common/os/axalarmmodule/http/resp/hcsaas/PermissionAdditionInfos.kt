/*
 * Extra info tied to one codeId; every field defaults to null.
 */
package hik.common.os.axalarmmodule.http.resp.hcsaas

data class PermissionAdditionInfos constructor(
    val codeId: Int? = null,
    val info: List<Int>? = null,
    val all: Boolean? = null
)
