/*
 * Generic response wrapper, where getDataOrThrow hands any errorCode other than "0" to
 * AppUtils2.throwChatError with its message.
 */
package ezpm.alarm.dto

import app.util3.AppUtils2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("hik.business.os.hppaialarmmodule.kmp.usecase.request.dto.SaasResponseDto")
data class SaasResponseDto2<T>(
    val data: T? = null,
    val message: String? = null,
    val errorCode: String,
) {
    fun getDataOrThrow(): T {
        if (errorCode != "0") {
            AppUtils2.throwChatError(errorCode, message)
        }
        // A success with null data raises IllegalStateException.
        return data ?: error("Response data is null")
    }
}
