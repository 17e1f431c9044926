/*
 * Mutable data class pairing a Faile list and a TransferSuccess list with a task id and an Int
 * process value; every field can be reassigned after construction.
 */
package hik.business.os.convergence.model.bean.param

data class ApplyTransferBean(
    var failes: List<Faile>,
    var succes: List<TransferSuccess>,
    var taskId: String,
    var process:Int
)
