package ezpm.listeners

/**
 * The half-screen partner login page's buttons: the same listener as the full-screen page's.
 */
typealias LoginV2ClickListener = ezpm.loginv2.LoginClickListener
