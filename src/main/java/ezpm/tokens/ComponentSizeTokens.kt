/*
 * Bundles the size token objects for buttons, input fields, radio tags and tags into a value with
 * structural equality and a readable toString. equals compares the four members in declaration
 * order and stops at the first mismatch. hashCode folds them with the factor 31 in that same
 * order.
 */
package ezpm.tokens

public class ComponentSizeTokens(
    public val button: ButtonSizeTokens,
    public val inputField: InputFieldSizeTokens,
    public val radio: RadioTagSizeTokens,
    public val tag: TagSizeTokens,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComponentSizeTokens) return false

        if (button != other.button) return false
        if (inputField != other.inputField) return false
        if (radio != other.radio) return false
        if (tag != other.tag) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = button.hashCode()
        result = 31 * result + inputField.hashCode()
        result = 31 * result + radio.hashCode()
        result = 31 * result + tag.hashCode()
        return result
    }

    public override fun toString(): String {
        return "ComponentSizeTokens(button=$button, inputField=$inputField, radio=$radio, tag=$tag)"
    }
}
