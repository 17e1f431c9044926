package hik.common.os.axalarmmodule.share.data

import androidx.annotation.Keep

/**
 * As a data class, equality compares all five fields, including description.
 */
@Keep
data class Permission(
    val typeID: Int, // 权限对应的 id
    val type: String, // 类型

    /**
     * 使用 languageKey 去进行国际化之中的换名字就行了
     */
    val languageKey: String,

    val binaryBit: Int, // 权限对应的二进制

    val description: String // 描述
)
