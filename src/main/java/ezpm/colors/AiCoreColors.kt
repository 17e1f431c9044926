/*
 * Holds border, brand, ctrl and overlay color groups as one value.
 */
package ezpm.colors

data class AiCoreColors(
    val border: AiCoreBorderColors,
    val brand: AiCoreBrandColors,
    val ctrl: AiCoreCtrlColors,
    val overlay: AiCoreOverlayColors
)
