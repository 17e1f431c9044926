/*
 * Holds one record id and derives equality, hash code and string form from that id alone, so two
 * targets with the same id are interchangeable as map or set keys.
 */
package app.lambdas

import app.format.CodeUtils

class SecondImageSearchTarget(val recordId: String) : AbstractSubscriber() {
    override fun toString(): String {
        val recordId = recordId
        // For recordId "r1" the text is ToSecondImageSearch(recordId=r1), with a label that
        // differs from the class name.
        return CodeUtils.concatThreeStrings("ToSecondImageSearch(recordId=", recordId, ")")
    }

    override fun hashCode(): Int {
        return recordId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SecondImageSearchTarget) {
            return false
        }
        val otherTarget = other
        if (recordId != otherTarget.recordId) {
            return false
        }
        return true
    }

}
