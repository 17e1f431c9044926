/*
 * Turns a BaseObjectBean response into a result. A response counts as successful only when its
 * errorCode is exactly the string "0". isSuccess is the one check the other methods build on, and
 * they report a failed response by throwing an APIException that carries the response's code and
 * message.
 */
package hik.business.os.convergence.model.bean

import ezpm.util6.GsonUtils

import hik.pm.business.hppfoundation.error.APIException

import java.util.HashMap
import java.util.Optional

/**
 * Checks of a BaseObjectBean response; the callers call them as BaseObjectBeanUtil.x(bean).
 */
object BaseObjectBeanUtil {

    @JvmStatic
    fun <T> isSuccess(bean: BaseObjectBean<T>): Boolean = bean.errorCode == "0"

    /**
     * Never returns false, because a failed response ends in an APIException instead.
     */
    @Throws(APIException::class)
    @JvmStatic
    fun <T> successOrError(bean: BaseObjectBean<T>): Boolean {
        if (!isSuccess(bean)) throw APIException(bean.errorCode, bean.message)
        return true
    }

    @Throws(APIException::class)
    @JvmStatic
    fun <T> unwrap(bean: BaseObjectBean<T>): T {
        if (!isSuccess(bean)) throw APIException(bean.errorCode, bean.message)
        return bean.data
    }

    /**
     * When the code is "0" and data is null, this returns an empty Optional rather than throwing.
     */
    @Throws(APIException::class)
    @JvmStatic
    fun <T> unwrapAsOptional(bean: BaseObjectBean<T?>): Optional<T?> {
        @Suppress("UNCHECKED_CAST")
        return Optional.ofNullable(unwrap(bean)) as Optional<T?>
    }

    /**
     * On success this returns an Optional of the data. On failure it always throws, and only the
     * two LAP codes checked below may attach the data to the exception.
     */
    @Throws(APIException::class)
    @JvmStatic
    fun <T> wrapErrorData(bean: BaseObjectBean<T>): Optional<T> {
        if (isSuccess(bean)) {
            @Suppress("UNCHECKED_CAST")
            return Optional.ofNullable(bean.data) as Optional<T>
        } else if ("LAP008100" != bean.errorCode
            && "LAP008099" != bean.errorCode
        ) {
            throw APIException(bean.errorCode, bean.message)
        } else {
            // For these two codes the response data is passed on to the caller as JSON
            if (bean.data != null) {
                // The map below stores the data as a JSON string.
                val data = GsonUtils.GSON.toJson(bean.data)
                // For example, errorCode "LAP008099" with non-null data throws with the extensions
                // map holding that data as JSON under "ex_message_key".
                val extensions: MutableMap<String, Any> = HashMap()
                extensions["ex_message_key"] = data
                throw APIException(bean.errorCode, bean.message, extensions)
            } else {
                throw APIException(bean.errorCode, bean.message)
            }
        }
    }
}
