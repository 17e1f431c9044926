/*
 * Groups the per-component radius token objects for buttons, input fields, radio tags, half sheets
 * and tags into one value with structural equality. Two instances are equal exactly when all five
 * members are equal by their own equals. hashCode folds the same five members in the same order,
 * so equal groups hash alike.
 */
package ezpm.tokens

class ComponentRadiusTokens(
    val button: ButtonRadiusTokens,
    val inputField: InputFieldRadiusTokens,
    val radioTag: RadioTagRadiusTokens,
    val halfSheet: HalfSheetRadiusTokens,
    val tag: TagRadiusTokens,
) {
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ComponentRadiusTokens) return false

                if (button != other.button) return false
                if (inputField != other.inputField) return false
                if (radioTag != other.radioTag) return false
                if (halfSheet != other.halfSheet) return false
                if (tag != other.tag) return false

                return true
        }

        /**
         * Starting from button's hash, each later member is folded in as 31 * result + hash.
         * Because of this, swapping the values of two members generally changes the hash.
         */
        override fun hashCode(): Int {
                var result = button.hashCode()
                result = 31 * result + inputField.hashCode()
                result = 31 * result + radioTag.hashCode()
                result = 31 * result + halfSheet.hashCode()
                result = 31 * result + tag.hashCode()
                return result
        }

        override fun toString(): String {
                return "ComponentRadiusTokens(button=$button, inputField=$inputField, radioTag=$radioTag, halfSheet=$halfSheet, tag=$tag)"
        }
}
