/*
 * Holds the user-type strings; the installer admin value is also the default `userType` in
 * `Axiom2ModelManager`.
 */
package hik.business.os.convergence.alarmhost.service

object AxProConstant {
    /**
     * 安装员admin
     */
    const val USER_TYPE_ADMIN = "installerAdmin"

    /**
     * 安装员员工
     */
    const val USER_TYPE_EMPLOYEE = "installEmployee"

    /**
     * 安装员员工ER有权限
     */
    const val USER_TYPE_EMPLOYEE_WITH_ER = "installerEmployee"


}
