package com.cydalin.error

/**
 * The error type of a call that cannot fail: its callback's onError is never reached with a
 * real error (error code 0).
 */
class NoException : PlayerException(0)
