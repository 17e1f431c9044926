/*
 * Holds one serializable, selectable entry: a fixed name plus a mutable selected flag, type code
 * and extra text, each optional in the constructor.
 */
package hik.business.os.convergence.feature.account.register.model

import java.io.Serializable

class PostSelectItemModel : Serializable {
    val name: String
    var selected = false
    var type = TYPE_NORAML
    var otherContent: String = ""

    constructor(
        name: String,
        selected: Boolean = false,
        type: Int = TYPE_NORAML,
        otherContent: String = ""
    ) {
        this.name = name
        this.selected = selected
        this.type = type
        this.otherContent = otherContent
    }

    companion object {
        /**
         * Type codes stored in type; new items default to TYPE_NORAML.
         */
        const val TYPE_NORAML = 0
        const val TYPE_OTHER = 1
    }
}
