/*
 * Lists configuration modes with fixed integer values 0 to 3 in declaration order.
 */
package hik.business.os.convergence.feature.device.add.model

enum class AxEcoConfigType (val value:Int){
    configAndToken(0),
    token(1),
    reConfig(2),
    physical(3)
}
