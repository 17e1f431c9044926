/*
 * Holds neutral, neutralF and theme color groups as one value.
 */
package ezpm.colors

data class BaseColors(
    val neutral: BaseNeutralColors,
    val neutralF: BaseNeutralFColors,
    val theme: BaseThemeColors
)
