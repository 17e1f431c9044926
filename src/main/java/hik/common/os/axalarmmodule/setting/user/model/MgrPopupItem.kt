/*
 * Holds one popup list entry around optional data; generated equality, hashCode and copy use only
 * data, not the body fields.
 */
package hik.common.os.axalarmmodule.setting.user.model

/**
 * 管理员列表选弹出列表项
 */
data class MgrPopupItem<T>(
        val data: T? = null
) {
    var id: String? = null//编号

    var text: String? = null//显示名称

    var isChecked = false//是否选中

    var isEnabled: Boolean = true //是否使能

    var dependencies : List<String> = emptyList()

    var dependents: List<String> = emptyList()
}
