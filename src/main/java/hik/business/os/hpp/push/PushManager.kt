/*
 * Holds process-wide push state; init must run before service or delegateGenerator is read,
 * because both are lateinit and throw until they are assigned.
 */
package hik.business.os.hpp.push

import android.content.Context
import ezpm.bias.CameraSortComparator
import ezpm.composewrappers.SwitchLambda
import ezpm.common.KeyValueStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object PushManager {

    lateinit var service: CameraSortComparator

    internal lateinit var delegateGenerator: SwitchLambda

    fun init(context: Context, persistent: KeyValueStore, delegateGenerator: SwitchLambda, scope: CoroutineScope) {
        this.service = CameraSortComparator(persistent)
        this.delegateGenerator = delegateGenerator
        // The token fetch runs asynchronously in the caller's scope, so init returns before it
        // completes.
        scope.launch {
            service.fetchPushToken(context)
        }
    }
}
