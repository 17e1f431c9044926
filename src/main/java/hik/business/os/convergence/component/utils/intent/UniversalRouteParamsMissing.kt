/*
 * Singleton function object with return type Any that never returns normally, because every call
 * throws IllegalArgumentException.
 */
package hik.business.os.convergence.component.utils.intent

/**
 * 接受通用路由参数时，若 UniversalRouter.getParams 为空则使用的 fallback：抛出异常。
 */
object UniversalRouteParamsMissing : () -> Any {
    override fun invoke(): Any =
            throw IllegalArgumentException("UniversalRouter.getParams is null or empty!")
}
