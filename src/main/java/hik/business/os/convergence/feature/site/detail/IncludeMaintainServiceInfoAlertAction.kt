package hik.business.os.convergence.feature.site.detail

import androidx.core.util.Consumer

import kotlin.Pair

// Hands the serial numbers of all listed devices to the consumer
internal class IncludeMaintainServiceInfoAlertAction(
    private val getAllAction: Consumer<List<String>>,
    private val nameAndSerials: List<Pair<String, String>>
) : () -> Unit {

    override fun invoke() {
        // Names are dropped; serials keep list order, and an empty list yields an empty list.
        getAllAction.accept(nameAndSerials.map(Pair<String, String>::second))
    }
}
