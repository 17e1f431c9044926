/*
 * Holds three string constants for AxPro user types: one admin value and two employee variants.
 */
package hik.business.os.convergence.feature.alarmhost.service

/**
 * AxPro 用户类型取值
 */
object AxProConstant {
    const val USER_TYPE_ADMIN = "installerAdmin"
    const val USER_TYPE_EMPLOYEE = "installEmployee"
    const val USER_TYPE_EMPLOYEE_WITH_ER = "installerEmployee"
}
