/*
 * Bundles the core, ai, base and comp color groups with an isDark flag.
 */
package ezpm.tokens

import ezpm.colors.AiColors
import ezpm.colors.BaseColors
import ezpm.colors.CompColors
import ezpm.colors.CoreColors

data class AppColors(
    val core: CoreColors,
    val ai: AiColors,
    val base: BaseColors,
    val comp: CompColors,
    val isDark: Boolean
)
