package ezpm.callbacks

import hik.business.os.convergence.feature.manager.view.BusinessViewManager

/**
 * Every type needs element to be a Context and always returns true.
 */
class ObjectRefCallback(
    val objectRef: kotlin.jvm.internal.Ref.ObjectRef<*>,
    val callbackType: Int
) : () -> Any? {
    
    override fun invoke(): Any? {
        return when (callbackType) {
            // kinds 0, 1: Compose material3 Label's and OkHttp RealWebSocket's own lambdas, merged here by R8; nothing in the program builds them.
            else -> {
                BusinessViewManager.openCompanyCertificationDefault(
                    objectRef.element as android.content.Context
                )
                true
            }
        }
    }
}
