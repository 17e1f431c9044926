package hik.business.os.hpp.push

import android.content.Context
import app.bias.MultiTypeCallback
import ezpm.composewrappers.SwitchLambda
import ezpm.coroutine.channel.CoroutineScopeImpl
import app.device.TaskDispatcher
import kotlinx.coroutines.launch

object PushManager {

    lateinit var service: MultiTypeCallback

    private lateinit var delegateGenerator: SwitchLambda

    /**
     * Must be called before service or delegateGenerator is read; both are lateinit and throw
     * until set.
     */
    fun init(context: Context, persistent: TaskDispatcher, delegateGenerator: SwitchLambda, scope: CoroutineScopeImpl) {
        this.service = MultiTypeCallback(persistent)
        this.delegateGenerator = delegateGenerator
        // The token fetch runs in scope, so init returns before it finishes.
        scope.launch {
            service.fetchPushToken(context)
        }
    }
}
