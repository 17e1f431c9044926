/*
 * Holds a prefixed code string and an optional attachment. The Int constructor builds that string
 * through ErrorEnum, and both getters recompute from code on every read.
 */
package hik.common.os.errorcode.management.kmp

class ErrorEntity(
    var code: String,
    var attachment: Map<String, Any?>? = null
) {

    constructor(code: Int, errorType: ErrorEnum, attachment: Map<String, Any?>? = null) : this(
        errorType.joinPrefixToCode(code),
        attachment
    )

    val errorEnum: ErrorEnum
        get() = ErrorEnum.getEnumByCode(code)

    val errorString: String
        get() = ErrorManager.getErrorString(code)
}
