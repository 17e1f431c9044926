/*
 * Supplies Koin singleton definitions that return objects already held by one shared
 * ShareFileHelper instead of creating them. Each value must therefore be set on the helper before
 * Koin first resolves its type.
 */
package app.di

import ezpm.databinding.DeferredInitializer
import app.timepicker.ShareFileHelper
import hik.business.os.convergence.app.App
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BridgeSingleProvider(
    private val shareFileHelper: ShareFileHelper,
) : (Scope, ParametersHolder) -> DeferredInitializer {
    /**
     * Scope and parameters are ignored. A shareManager that is not a DeferredInitializer throws
     * ClassCastException.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): DeferredInitializer = shareFileHelper.shareManager as DeferredInitializer
}

internal class ConfigSingleProvider(
    private val shareFileHelper: ShareFileHelper,
) : (Scope, ParametersHolder) -> AppConfigImpl {
    /**
     * Same pattern, reading items as an AppConfigImpl.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AppConfigImpl = shareFileHelper.items as AppConfigImpl
}

class ApplicationSingleProvider(
    private val shareFileHelper: ShareFileHelper,
) : (Scope, ParametersHolder) -> App {
    /**
     * Same pattern, reading activity as an App.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): App = shareFileHelper.activity as App
}
