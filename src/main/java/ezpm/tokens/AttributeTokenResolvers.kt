/*
 * Groups five TokenResolver values: component, size, spacing, radius and typography.
 */
package ezpm.tokens

import ezpm.theme2.TokenResolver

data class AttributeTokenResolvers(
    val component: TokenResolver,
    val size: TokenResolver,
    val spacing: TokenResolver,
    val radius: TokenResolver,
    val typography: TokenResolver
)
