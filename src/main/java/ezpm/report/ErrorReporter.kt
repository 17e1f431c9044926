/*
 * reportError only reads the exception's message; report ignores its argument.
 */
package ezpm.report

object ErrorReporter {

    fun reportError(exception: Throwable) {

        exception.message
    }
    fun report(msg: String) {

    }
}
