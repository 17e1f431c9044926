/*
 * Carries an AXPRO device error code string as an IOException.
 */
package hik.business.os.convergence.feature.alarmhost.service

import hik.pm.business.hppfoundation.error.ErrorType
import unnamed.CommonUtils2
import java.io.IOException

/**
 * AXPRO 设备错误码异常，toString 返回带 AXPRO 前缀的错误码
 */
class Axiom2DeviceException(val errorCode: String) : IOException() {

    /**
     * Joins the AXPRO error-type prefix with the raw code; the IOException message is never set.
     */
    override fun toString(): String {
        return CommonUtils2.concat(
                ErrorType.AXPRO.prefixName,
                errorCode
        )
    }
}
