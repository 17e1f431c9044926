/*
 * Groups the color tokens for a button's normal, pressed and disabled states; the companion's
 * factories build instances, and withNormal copies pressed and disabled from an existing set.
 */
package ezpm.tokens

/**
 * 按钮颜色语义状态集合
 */
data class ButtonSemanticColorTokens(
    val normal: ButtonStateColorTokens,
    val pressed: ButtonStateColorTokens,
    val disabled: ButtonStateColorTokens,
) {
    companion object {
        fun of(
            normal: ButtonStateColorTokens,
            pressed: ButtonStateColorTokens,
            disabled: ButtonStateColorTokens
        ) = ButtonSemanticColorTokens(
            normal = normal,
            pressed = pressed,
            disabled = disabled
        )

        /**
         * Swaps only the normal state by building a new instance through of, so the tokens passed
         * in stay unchanged.
         */
        fun withNormal(
            tokens: ButtonSemanticColorTokens,
            normal: ButtonStateColorTokens
        ) = of(
            normal = normal,
            pressed = tokens.pressed,
            disabled = tokens.disabled
        )
    }
}
