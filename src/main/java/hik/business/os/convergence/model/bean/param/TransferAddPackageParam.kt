/*
 * Wraps a list of device serials in one parameter object.
 */
package hik.business.os.convergence.model.bean.param

data class TransferAddPackageParam(
        val serials: List<String>
)
