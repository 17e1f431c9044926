/*
 * An `IOException` that carries an integer error code and a message. The no-arg constructor sets
 * code -1 and an empty message.
 */
package hik.business.os.convergence.alarmhost.service

import java.io.IOException

class Axiom2Exception : IOException {

    var errorCode: Int = -1
        set(value) {
            field = value
        }

    var errorMsg: String? = ""

    constructor() : super() {
        errorCode = -1
        errorMsg = ""
    }

    constructor(errorCode: Int, errorMsg: String?) : this() {
        this.errorCode = errorCode
        // A null message is stored as an empty string, so `errorMsg` is never null after this
        // constructor.
        this.errorMsg = errorMsg ?: ""
    }


}
