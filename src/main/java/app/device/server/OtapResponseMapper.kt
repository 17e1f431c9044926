package app.device.server

import io.reactivex.Observable
import ezpm.util6.GsonUtils
import io.reactivex.functions.Function
import hik.business.os.convergence.model.bean.otap.OtapResponse
import hik.business.os.convergence.model.bean.otap.OtapResponseUtils
import hik.pm.business.hppfoundation.error.APIException

/**
 * Turns an OtapResponse into a stream holding one value of targetClass, copying the data through
 * JSON into that class.
 */
class OtapResponseMapper(private val targetClass: Class<*>) : Function<Any?, Any?> {
    override fun apply(value: Any): Any? {
        // A value that is not an OtapResponse throws ClassCastException here.
        val response = value as OtapResponse<*>
        if (OtapResponseUtils.isSuccess(response)) {
            try {
                val data = response.data
                if (data != null) {
                    val gson = GsonUtils.GSON
                    val wrapJson = gson.toJson(data)
                    val result = gson.fromJson(wrapJson, targetClass)
                    return Observable.just(result)
                }
                // A success that carries no data completes without a value.
                return Observable.empty<Any?>()
            } catch (e: Exception) {
                e.printStackTrace()
                return Observable.error<Any?>(e)
            }
        }
        // A failed response ends here and carries the response's meta code and message.
        return Observable.error<Any?>(APIException(response.meta.code.toString(), response.meta.message))
    }

    // construct(): Gson's own ObjectConstructor lambda (ConstructorConstructor), merged here by R8; nothing in the program builds this class as one.
}
