/*
 * Returns one MacAlgorithm per algorithm name from the concurrent map held in state.first,
 * creating it from an InstanceFactory on first use.
 */
package ezpm.crypto4

import ezpm.digest.InstanceFactory
import app.crypto.digest.MacAlgorithm
import app.torvarex.AppHelper
import app.strings.Algorithm
import app.strings.AlgorithmId

import java.util.concurrent.ConcurrentHashMap

class AlgorithmRegistry(state: AppHelper, algorithm: String, id: AlgorithmId) : Algorithm {
    // one shared entry per algorithm name, cached in the state
    @Suppress("UNCHECKED_CAST")
    val entry: MacAlgorithm = (state.first as ConcurrentHashMap<String, MacAlgorithm>).getOrPut(algorithm) {
        // Under concurrent first use this lambda may run more than once, but getOrPut on a
        // ConcurrentMap keeps only the first stored entry.
        MacAlgorithm(InstanceFactory(algorithm, 1))
    }
}
