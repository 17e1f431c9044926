/*
 * Extends KeyModel with a read-only category key and a separate method for configuring it.
 */
package hik.business.os.convergence.model.repository

interface BelongKeyModel : KeyModel {

    /**
     * 配置所属类别
     */
    fun configBelongKey(belongKey: String)

    /**
     * 所属类别
     */
    val belongKey: String
}
