/*
 * Wraps a failed AXPRO request as an IOException holding a numeric code and message.
 */
package hik.business.os.convergence.feature.alarmhost.service

import java.io.IOException

/**
 *
 * @Description : AXPRO 请求错误包装类
 */
class Axiom2Exception : IOException {
    var errorCode = -1
    var errorMsg: String? = ""

    constructor() : super() {}
    constructor(errorCode: Int, errorMsg: String?) : this() {
        this.errorCode = errorCode
        // A null message is stored as an empty string.
        this.errorMsg = errorMsg?:""
    }
}
