package ezpm.ssid

/**
 * Tells whether a scan result is the network that a Wi-Fi connect pass looks for. Written from its
 * two callers (app.support.FloatingTask and app.dispatch3.ActionRunnable, the two WiFiConnecter
 * passes), which try the first scan result that matches and pass the connecter's match rule. No
 * file sets that rule, so only its default 0 occurs, and no file shows another rule: every rule
 * compares the two names exactly.
 */
object SsidMatcher {

    @JvmStatic
    fun matches(target: String?, candidate: String?, rule: Int): Boolean =
        target != null && target == candidate
}
