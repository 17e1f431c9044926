package ezpm.retry

import io.reactivex.functions.Predicate

/**
 * The retry predicate of LoginServer's login request (`retry(1, LoginRetryPredicate(isOneHikIdLogin))`),
 * written from that one call site. Which errors would be retried is in no file, so
 * none is: the error goes on to the caller's error path, and a login never passes through here.
 */
class LoginRetryPredicate(val isOneHikIdLogin: Boolean) : Predicate<Throwable> {

    // Its effect is in no file: no error is retried.
    override fun test(t: Throwable): Boolean = false
}
