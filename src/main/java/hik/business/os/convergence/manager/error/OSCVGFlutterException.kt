/*
 * Plain Exception that wraps a non-null cause with a message.
 */
package hik.business.os.convergence.manager.error

class OSCVGFlutterException constructor(error: String, throwable: Throwable) :
    Exception(error, throwable) {
}
