/*
 * An `IOException` carrying a nullable string code and message, both mutable.
 */
package hik.business.os.convergence.alarmhost.service

import java.io.IOException

class Axiom2NetworkException(var errorCode: String?, var errorMessage: String?) : IOException() {


}
