package app.dispatch7

import org.koin.core.scope.Scope
import ezpm.store.DeviceStore
import ezpm.store.SiteStore
import ezpm.store.UserAuthorityStore
import ezpm.tokens.ProvidedValueFactory
import hik.business.os.hpp.shell.OblatixTokenBridgeImpl
import kotlinx.coroutines.Dispatchers

/**
 * Two-argument function whose behaviour is selected by [entryIndex].
 */
class LambdaDispatcher(
    val entryIndex: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Each entry casts its arguments to fixed types, so a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (entryIndex) {
            // Entry 1: Compose saveable's own Saver lambda, merged here by R8; nothing in the program builds it.
            // Entries 0, 7, 8, 9, 15, 16 stand inline in their hosts: GeofenceSettingPage's composable content,
            // the zip lambdas of BaseHcCloudApiService / HppApiService and the shadow-batch reduce lambdas of
            // HcApiService / HcTeamApiService / HppApiService.
            // Entries 2, 4 and 5 build a new instance on every call, while entry 6 returns the
            // shared instance.
            2 -> SiteStore()
            // The site store is taken from the scope passed as p1, not created here.
            3 -> OblatixTokenBridgeImpl(
                (p1 as Scope).get(SiteStore::class, null, null) as SiteStore,
                ProvidedValueFactory(13),
            )
            4 -> DeviceStore()
            5 -> UserAuthorityStore()
            // The root-scope CoroutineDispatcher (R8 read Dispatchers.IO's object directly), likely IO:
            // the plain CoroutineDispatcher lookup of the AI chat module (AIChatProviderShell) is IO too.
            6 -> Dispatchers.IO
            // Returns the character at index p2 of the pair's first string; an index out of range
            // throws.
            10 -> ((p1 as Pair<*, *>).first as String)
                .get(p2 as Int)
            // Always false, whatever the arguments.
            11 -> false
            // True only for the space character.
            12 -> (p1 as Char) == ' '
            // Entries 13, 14: kotlinx.serialization's own parametrized-serializer cache lambdas, merged here by R8; nothing in the program builds them.
            17 -> (p1 as CharSequence)
                .get(p2 as Int)
            // Entry 18: Ktor's own lambda (a character of an HttpMethod's name), merged here by R8; nothing in the program builds it.
            // Entries 19 to 24 do nothing and return Unit (the former else passed them as preview callbacks).
            19 -> Unit
            20 -> Unit
            21 -> Unit
            22 -> Unit
            23 -> Unit
            24 -> Unit
            // Entries 25 to 28 ignore p1 and return the map's entries as a list of pairs.
            25 -> (p2 as Map<*, *>).toList()
            26 -> (p2 as Map<*, *>).toList()
            27 -> (p2 as Map<*, *>).toList()
            28 -> (p2 as Map<*, *>).toList()
            // Entry 29 (the former else): the ComposableSingletons preview lambda of AiChatPage (a sample-state
            // render written against another version of AiChatFeatureUiState / AiChatPageCallbacks); its only
            // builder is ezpm.aichat2.ComposableLambdaHolder, the compiler-written singletons class that nothing uses.
            else -> throw IllegalStateException("LambdaDispatcher entry $entryIndex")
        }
}
