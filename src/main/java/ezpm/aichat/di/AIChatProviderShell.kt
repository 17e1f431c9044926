/*
 * Creates a Koin module for the chat session. The mode, defaulting to the provider-backed one,
 * decides how that module is populated.
 */
package ezpm.aichat.di

import ezpm.dispatch.ProviderB
import hik.business.os.aichatviewmodel.useCase.AIChatBootstrapMode
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

public object AIChatProviderShell {
    /**
     * Definitions tagged with this qualifier are the ones AIChatSessionDefinition reads when it
     * looks up the shared AIChatSessionState.
     */
    public val sessionStateQualifier: StringQualifier = named("AIChatProviderShellSessionState")

    public fun createSessionShell(
        mode: AIChatBootstrapMode = AIChatBootstrapMode.ProviderBacked,
    ): Module = module {
        // This passes the mode, the number 27 and the IO and Default dispatchers to ProviderB, and
        // then applies the result to the module being built.
        ProviderB(mode, 27, Dispatchers.IO, Dispatchers.Default).invoke(this)
    }
}
