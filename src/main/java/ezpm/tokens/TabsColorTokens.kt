/*
 * Pairs the tab text colors with the tab bubble colors as one value with structural equality. Its
 * hash is 31 * text.hashCode() + bubble.hashCode(), so member hashes of 1 and 2 give 33.
 */
package ezpm.tokens

class TabsColorTokens(
    val text: TabsTextColorTokens,
    val bubble: TabsBubbleColors
) {
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TabsColorTokens) return false

                if (text != other.text) return false
                if (bubble != other.bubble) return false

                return true
        }

        override fun hashCode(): Int {
                var result = text.hashCode()
                result = 31 * result + bubble.hashCode()
                return result
        }

        override fun toString(): String {
                return "TabsColorTokens(text=$text, bubble=$bubble)"
        }
}
