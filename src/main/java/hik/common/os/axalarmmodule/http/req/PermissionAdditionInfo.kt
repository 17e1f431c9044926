package hik.common.os.axalarmmodule.http.req

import com.google.gson.annotations.SerializedName

/**权限附加信息
 *
 * @property codeId Int?
 * @property all Boolean?
 * @property info List<Int>?
 */
data class PermissionAdditionInfo(
    @SerializedName("codeId")
    val codeId: Int? = null,
    @SerializedName("all")
    val all: Boolean? = null,
    @SerializedName("info")
    val info: List<Int>? = null,
){
    /**
     * Prints all three fields, with unset ones shown as "null"; update it when a property is
     * added.
     */
    override fun toString(): String {
        return "PermissionAdditionInfo(codeId=${codeId}, all=${all}, info=${info})"
    }
}
