/*
 * Pairs a dictionary set key with its numeric update time.
 */
package hik.business.os.convergence.model.bean.hcb

data class DicSetParam(
        val dicSetKey: String,
        val updateTime: Number
)
