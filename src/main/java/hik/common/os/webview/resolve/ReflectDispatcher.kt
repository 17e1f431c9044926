/*
 * Routes a call from the page to a module method found by reflection and runs it on the thread its
 * annotation asks for. dispatch asks findMethod for the first JsFunction-annotated method whose
 * value or name equals invoker.cmd. It turns the raw data string into the first argument, passes
 * the invoker as the second, and invokes the method according to ThreadMode. Unknown commands are
 * answered through invoker.receiveError.
 */
package hik.common.os.webview.resolve

import android.os.AsyncTask
import hik.common.os.webview.JsFunctionDispatcher
import hik.common.os.webview.JsInvoker
import hik.common.os.webview.JsonConvertor
import hik.common.os.webview.ModulePartContainer
import hik.common.os.webview.annotation.JsFunction
import hik.common.os.webview.annotation.ThreadMode
import hik.common.os.webview.utils.WLog
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Method

internal class ReflectDispatcher(private val modulePartContainer: ModulePartContainer,
                                 private val jsonConvertor: JsonConvertor) : JsFunctionDispatcher {
    /**
     * Modules are scanned in container order, and only methods declared on the module's own class
     * with the annotation count; the first hit wins, and null means nothing matched.
     */
    private fun findMethod(cmd: String): Triple<Any, Method, ThreadMode>? {
        modulePartContainer.modules().forEach {
            val methods = it::class.java.declaredMethods
            for (method in methods) {
                val jsFunctionAnnotation = method.getAnnotation(JsFunction::class.java)
                if (jsFunctionAnnotation != null && (jsFunctionAnnotation.value == cmd || method.name == cmd)) {
                    return Triple(it, method, jsFunctionAnnotation.threadMode)
                }
            }
        }
        return null
    }

    override fun dispatch(data: String?, invoker: JsInvoker) {
        val findResult = findMethod(invoker.cmd)
        if (findResult == null) {
            invoker.receiveError("methodNotImplemented")
            return
        }
        val (target, method, threadMode) = findResult
        // Lets private annotated methods be invoked.
        method.isAccessible = true
        val parameters = method.genericParameterTypes
        val argumentCount = parameters.size
        val arguments = Array<Any?>(argumentCount) { Unit }
        if (!parameters.isEmpty()) {
            val param = parameters[0]
            // Example: for f(obj: JSONObject, inv: JsInvoker) and data {"a":1}, arguments become
            // [JSONObject {"a":1}, invoker]. Null data gives a null first argument except in the
            // single-parameter invoker case, and generic types such as List<T> go to
            // jsonConvertor.
            arguments[0] = if (param is Class<*>) {
                when {
                    param.isAssignableFrom(String::class.java) ->
                        data
                    param.isAssignableFrom(JSONObject::class.java) ->
                        data?.let { JSONObject(it) }
                    param.isAssignableFrom(JSONArray::class.java) ->
                        data?.let { JSONArray(it) }
                    param.isAssignableFrom(JsInvokerImpl::class.java) && parameters.size == 1 ->
                        invoker
                    else -> data?.let { jsonConvertor.from(it, param) }
                }
            } else {
                data?.let { jsonConvertor.from(it, param) }
            }
        }
        if (parameters.size > 1) {
            arguments[1] = invoker
        }
        when (threadMode) {
            ThreadMode.POST -> {
                // Runs on the dispatching thread, and exceptions from the call are not caught
                // here, unlike the other two modes.
                method.invoke(target, *arguments)
            }
            ThreadMode.MAIN -> {
                main.post {
                    try {
                        method.invoke(target, *arguments)
                    } catch (e: Exception) {
                        WLog.e(e)
                    }
                }
            }
            ThreadMode.BACKGROUND -> {
                AsyncTask.THREAD_POOL_EXECUTOR.execute {
                    try {
                        method.invoke(target, *arguments)
                    } catch (e: Exception) {
                        WLog.e(e)
                    }
                }
            }
        }
    }
}
