/*
 * Generic suspending callable from P to R, declared with @Throws so invoke may raise Exception.
 */
package hik.common.os.alarm.usecase.interactor

interface Interactor<P, R> {
    @Throws(Exception::class)
    suspend operator fun invoke(
        params: P
    ): R
}
