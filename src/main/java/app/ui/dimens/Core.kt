/*
 * Pairs the icon and container size values. HzSizeTokens holds it as its core part.
 */
package app.ui.dimens

data class Core(
    val icon: Icon,
    val container: Container
)
