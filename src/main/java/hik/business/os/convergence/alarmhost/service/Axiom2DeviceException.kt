/*
 * An `IOException` that carries a string error code. `toString` puts the AXPRO error-type prefix
 * before the code, and `handleError` parses the code as an integer.
 */
package hik.business.os.convergence.alarmhost.service

import hik.business.os.convergence.error.ErrorType
import java.io.IOException

class Axiom2DeviceException : IOException {

    var errorCode: String = ""
        set(value) {
            field = value
        }

    constructor() : super() {

    }

    constructor(errorCode: String) : this() {
        this.errorCode = errorCode
    }

    /**
     * With the default empty code, this returns only the prefix.
     */
    override fun toString(): String {
        return ErrorType.AXPRO.prefixName + errorCode
    }


}
