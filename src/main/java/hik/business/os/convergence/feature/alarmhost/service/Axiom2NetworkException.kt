/*
 * An IOException that carries a nullable error code and message, which toErrorInfo copies as-is
 * into ErrorInfo.
 */
package hik.business.os.convergence.feature.alarmhost.service

import java.io.IOException

class Axiom2NetworkException(
        var errorCode: String?,
        var errorMessage: String?
) : IOException()
