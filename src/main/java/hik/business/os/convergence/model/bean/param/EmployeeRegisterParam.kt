/*
 * Collects an employee's registration fields as mutable properties, all nullable with null
 * defaults except loginClient.
 */
package hik.business.os.convergence.model.bean.param

/**
 * Every property has a default, so a no-argument constructor exists; loginClient starts as
 * ANDROID, while the Boolean flags invalid and recovery stay null until assigned.
 */
data class EmployeeRegisterParam(
        /**
         * 公司信息
         */
        var company: String? = null,
        var country: String? = null,
        var email: String? = null,
        var firstName: String? = null,
        var lastName: String? = null,
        var invalid: Boolean? = null,
        /**
         * 公司职位信息
         */
        var jobTitle: String? = null,
        /**
         * 当前登录客户端的类型
         */
        var loginClient: String = "ANDROID",
        /**
         * 用户密码
         */
        var password: String? = null,
        /***
         * 手机号
         */
        var phone: String? = null,
        var profilePicture: String? = null,
        var service: String? = null,
        var ticket: String? = null,
        var token: String? = null,
        var recovery: Boolean? = null

)
