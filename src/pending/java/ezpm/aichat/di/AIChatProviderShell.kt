package ezpm.aichat.di

import hik.business.os.aichatviewmodel.useCase.AIChatBootstrapMode

public object AIChatProviderShell {
    /**
     * The session definitions resolve their state under this qualifier, so ProviderBacked mode
     * needs a state registered with it.
     */
    public val sessionStateQualifier: ezpm.s41.b = ezpm.wf.f.n("AIChatProviderShellSessionState")

    /**
     * With no argument, the mode is ProviderBacked.
     */
    public fun createSessionShell(
        mode: AIChatBootstrapMode = AIChatBootstrapMode.ProviderBacked,
    ): ezpm.p41.a = ezpm.aj.w1.x(
        ezpm.a0.k(mode, 27, kotlinx.coroutines.Dispatchers.IO, ezpm.pz0.t0.a)
    )
}
