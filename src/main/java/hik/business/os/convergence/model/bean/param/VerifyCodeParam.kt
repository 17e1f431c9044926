/*
 * Mutable holder pairing an email with its validation code.
 */
package hik.business.os.convergence.model.bean.param

class VerifyCodeParam {
    //邮箱
    var email = ""
    /**
     * Starts as an empty string until assigned.
     */
    var validateCode = ""
}
