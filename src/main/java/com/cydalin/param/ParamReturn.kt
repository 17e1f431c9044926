/*
 * Carries either an error code or a result; error keeps NO_ERROR (-1) unless the Int constructor
 * sets it, and result may stay null.
 */
package com.cydalin.param

class ParamReturn<Result> {
    constructor()
    constructor(error: Int) : this() {
        this.error = error
    }

    constructor(result: Result) : this() {
        this.result = result
    }

    /**
     * 参数回调，错误码
     */
    var error: Int = NO_ERROR

    /**
     * 参数回调
     */
    var result: Result? = null

    companion object {
        const val NO_ERROR: Int = -1
    }
}
