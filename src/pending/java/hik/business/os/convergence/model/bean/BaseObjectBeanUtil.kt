@file:JvmName("BaseObjectBeanUtil")

package hik.business.os.convergence.model.bean

import ezpm.util6.GsonUtils

import hik.pm.business.hppfoundation.error.APIException

import java.util.HashMap
import java.util.Optional

/**
 * Success means errorCode equals the string "0"; any other code counts as failure.
 */
val <T> BaseObjectBean<T>.isSuccess get() = errorCode == "0"

@Throws(APIException::class)
fun <T> BaseObjectBean<T>.successOrError(): Boolean {
    if (!isSuccess) throw APIException(errorCode, message)
    return true
}

@Throws(APIException::class)
fun <T> BaseObjectBean<T>.unwrap(): T {
    if (!isSuccess) throw APIException(errorCode, message)
    return data
}

@Throws(APIException::class)
fun <T> BaseObjectBean<T?>.unwrapAsOptional(): Optional<T?> {
    // unwrap throws first, so an empty Optional means success with null data.
    return Optional.ofNullable(unwrap())
}

@Throws(APIException::class)
fun <T> BaseObjectBean<T>.wrapErrorData(): Optional<T> {
    if (isSuccess) {
        return Optional.ofNullable(data)
    } else if ("LAP008100" != errorCode
        && "LAP008099" != errorCode
    ) {
        throw APIException(errorCode, message)
    } else {
        // For these two codes the response data is passed on to the caller as JSON
        if (data != null) {
            // This local shadows the property, so the map below stores the JSON string.
            val data = GsonUtils.GSON.toJson(data)
            val extensions: MutableMap<String, Any> = HashMap()
            extensions["ex_message_key"] = data
            throw APIException(errorCode, message, extensions)
        } else {
            throw APIException(errorCode, message)
        }
    }
}
