/*
 * Gathers four state color token sets, one each for success, error, info and warning, into a
 * single value that is compared member by member. All four share the type
 * MellaRenStateColorTokens, so swapping two of them still compiles. The swapped object is then
 * unequal to the original and in general hashes differently.
 */
package ezpm.tokens

class MellaRenColorTokens(
    val success: MellaRenStateColorTokens,
    val error: MellaRenStateColorTokens,
    val info: MellaRenStateColorTokens,
    val warning: MellaRenStateColorTokens,
) {
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is MellaRenColorTokens) return false

                if (success != other.success) return false
                if (error != other.error) return false
                if (info != other.info) return false
                if (warning != other.warning) return false

                return true
        }

        override fun hashCode(): Int {
                var result = success.hashCode()
                result = 31 * result + error.hashCode()
                result = 31 * result + info.hashCode()
                result = 31 * result + warning.hashCode()
                return result
        }

        override fun toString(): String {
                return "MellaRenColorTokens(success=$success, error=$error, info=$info, warning=$warning)"
        }
}
