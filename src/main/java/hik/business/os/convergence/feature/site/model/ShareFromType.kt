package hik.business.os.convergence.feature.site.model

/**
 * Description: 域分享类型
 */
enum class ShareFromType(val value: Int) {
    /** 普通分享 */
    Normal(0),

    CustomerAdd(1),

    ManagerPermission(2),

    CustomerAddAdmin(3),

    /** 管理服务器权限 */
    ManageHostPermission(5);


    /**
     * Values skip 4, so fromValue(4) returns Normal, as does any other unmatched value.
     */
    companion object {
        /** Falls back to [Normal] when no type has the given value. */
        fun fromValue(value: Int): ShareFromType = values().firstOrNull { it.value == value } ?: Normal

    }
}
