/*
 * Holds search, tag and tips color groups as one value.
 */
package ezpm.colors

data class AiCompColors(
    val search: AiCompSearchColors,
    val tag: AiCompTagColors,
    val tips: AiCompTipsColors
)
