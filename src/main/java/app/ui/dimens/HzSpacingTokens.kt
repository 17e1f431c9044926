/*
 * Arranges spacing tokens in three layers: base spacing, container-level spacing and per-component
 * spacing.
 */
package app.ui.dimens

data class HzSpacingTokens(
    val base: SpacingTokens2,
    val container: ContainerSet,
    val comp: ComponentSet
)
