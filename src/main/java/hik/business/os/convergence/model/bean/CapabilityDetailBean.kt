/*
 * Mutable serializable holder of one capability entry, where every field is nullable and starts as
 * null.
 */
package hik.business.os.convergence.model.bean

import java.io.Serializable

class CapabilityDetailBean : Serializable{
    var code: String? = null
    var id: String? = null
    var remark: String? = null
    var type: String? = null
    var value: String? = null

}
