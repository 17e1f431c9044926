/*
 * Hands back the same dispatcher on every resolution, ignoring the scope, the parameters and kind.
 */
package ezpm.aichat.di

import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ConstantDefinition(val value: CoroutineDispatcher, val kind: Int) : Function2<Scope, ParametersHolder, CoroutineDispatcher> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoroutineDispatcher {
        return value
    }
}
