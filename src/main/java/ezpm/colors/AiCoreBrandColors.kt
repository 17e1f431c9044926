/*
 * Holds the seven brand color triples, one per variant name, as a single comparable value.
 */
package ezpm.colors

data class AiCoreBrandColors(
    val cAiBrand: AiCoreBrandColorTriple,
    val cAiBrand2th: AiCoreBrandColorTriple,
    val cAiBrand3th: AiCoreBrandColorTriple,
    val cAiBrand4th: AiCoreBrandColorTriple,
    val cAiBrandDis: AiCoreBrandColorTriple,
    val cAiBrandHov: AiCoreBrandColorTriple,
    val cAiBrandPre: AiCoreBrandColorTriple
)
