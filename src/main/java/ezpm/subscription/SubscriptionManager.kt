package ezpm.subscription

/**
 * Written from its one call site, LoginAuthPresenter.handleLoginResult ("the auto-login flow starts
 * the subscription flow", its log line), run once a login result carries an installer. No file shows
 * what is subscribed to.
 */
object SubscriptionManager {

    // Its effect is in no file: does nothing.
    @JvmStatic
    fun startSubscription() {
    }
}
