/*
 * Bundles base, core and component dimension sets; the four companion presets are Lazy values that
 * invoke their TokenFactory once, on first read.
 */
package app.ui.dimens

// app.theme.TokenFactory is ServiceSupplier: its kinds 23-26 build the four radius presets.
import app.telephony.ServiceSupplier as TokenFactory

data class HzRadiusTokens(
    val base: BaseSpacing,
    val core: CoreDimens,
    val comp: ComponentDimens,
) {
    companion object {
        @JvmField
        val firstPreset = lazy(TokenFactory(23))

        @JvmField
        val secondPreset = lazy(TokenFactory(24))

        @JvmField
        val thirdPreset = lazy(TokenFactory(25))

        @JvmField
        val fourthPreset = lazy(TokenFactory(26))
    }
}
