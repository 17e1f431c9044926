package app.di

import ezpm.databinding.DeferredInitializer
import app.timepicker.ShareFileHelper
import hik.business.os.convergence.app.App

/**
 * Each provider ignores scope and parameters and returns a shareFileHelper field cast to its type.
 * A wrong type throws ClassCastException when the definition is resolved.
 */
class BridgeSingleProvider(
    private val shareFileHelper: ShareFileHelper,
) : (ezpm.v41.a, ezpm.r41.a) -> DeferredInitializer {
    override fun invoke(
        scope: ezpm.v41.a,
        parameters: ezpm.r41.a,
    ): DeferredInitializer = shareFileHelper.shareManager as DeferredInitializer
}

class ConfigSingleProvider(
    private val shareFileHelper: ShareFileHelper,
) : (ezpm.v41.a, ezpm.r41.a) -> AppConfigImpl {
    override fun invoke(
        scope: ezpm.v41.a,
        parameters: ezpm.r41.a,
    ): AppConfigImpl = shareFileHelper.items as AppConfigImpl
}

class ApplicationSingleProvider(
    private val shareFileHelper: ShareFileHelper,
) : (ezpm.v41.a, ezpm.r41.a) -> App {
    override fun invoke(
        scope: ezpm.v41.a,
        parameters: ezpm.r41.a,
    ): App = shareFileHelper.activity as App
}
