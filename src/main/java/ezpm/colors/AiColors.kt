/*
 * Holds comp, core and shadow color groups as one value.
 */
package ezpm.colors

data class AiColors(
    val comp: AiCompColors,
    val core: AiCoreColors,
    val shadow: AiShadowColors
)
