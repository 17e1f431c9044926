/*
 * Exception that carries a string code beside its message; toString prints both together.
 */
package hik.business.os.convergence.feature.flutter.service

class DeviceWrapperException(val code:String, message:String, cause:Throwable?):Exception(message,cause) {
    override fun toString(): String {
        return "code:[" + code + "] message:[" + message + "]"
    }
}
