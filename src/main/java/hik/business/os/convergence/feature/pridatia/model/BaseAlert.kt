/*
 * Serializable alert whose title is taken from the time argument and whose body is taken from
 * content.
 */
package hik.business.os.convergence.feature.pridatia.model

import java.io.Serializable

open class BaseAlert(time: String?, content: String?) : Serializable {
    var title: String? = time
    var body = content
}
