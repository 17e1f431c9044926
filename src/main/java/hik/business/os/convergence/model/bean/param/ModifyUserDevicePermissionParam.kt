/*
 * Request parameters holding a list of integer codes, a remark and an isControlHc flag.
 */
package hik.business.os.convergence.model.bean.param

class ModifyUserDevicePermissionParam(
    val codeList: List<Int>,
    val remark: String,
    val isControlHc: Boolean
)
