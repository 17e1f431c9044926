/*
 * A mutable width and height pair held as floats.
 */
package hik.business.os.convergence.model.bean.arpanel

data class Size(
    var width: Float,
    var height: Float
)
