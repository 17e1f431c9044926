package ezpm.callbacks

import androidx.compose.material3.LabelKt
import hik.business.os.convergence.feature.manager.view.BusinessViewManager

/**
 * Types 0 and 1 pass the ref on. Any other type needs element to be a Context and always returns
 * true.
 */
class ObjectRefCallback(
    val objectRef: kotlin.jvm.internal.Ref.ObjectRef<*>,
    val callbackType: Int
) : () -> Any? {
    
    override fun invoke(): Any? {
        return when (callbackType) {
            0 -> {
                LabelKt.c(objectRef)
            }
            1 -> {
                okhttp3.internal.ws.RealWebSocket.c(objectRef)
            }
            else -> {
                BusinessViewManager.openCompanyCertificationDefault(
                    objectRef.element as android.content.Context
                )
                true
            }
        }
    }
}
