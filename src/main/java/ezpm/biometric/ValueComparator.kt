package ezpm.biometric

import java.io.Serializable

/** Orders strings equal to [key] first, or integer indices by descending score taken from [key]. */
class ValueComparator(val key: Serializable, val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            0 -> {
                val target = key as String
                // b's match is compared before a's, so matches sort first: a matching and b not
                // gives compareValues(false, true), which is negative.
                compareValues((b as String?) == target, (a as String?) == target)
            }
            else -> {
                val scores = key as IntArray
                // Indices must lie within scores or ArrayIndexOutOfBoundsException is thrown;
                // scores [5, 9] puts 1 before 0.
                val bScore = scores[(b as Number).toInt()]
                val aScore = scores[(a as Number).toInt()]
                compareValues(bScore, aScore)
            }
        }
    }
}
