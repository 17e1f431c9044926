package com.cydalin.stream.core

/**
 * Stop causes that the stream cores hand to StreamCore.stop (SystemPlayCore stops on a player error
 * with ErrorType.NORMAL). Placeholder code: the value is in no file. StreamStatus.Stop shows the
 * cause's meaning (above 0 an error, -1 completion, 0 neither), so the one error type the code
 * names takes the first error value.
 */
object ErrorType {
    const val NORMAL = 1
}
