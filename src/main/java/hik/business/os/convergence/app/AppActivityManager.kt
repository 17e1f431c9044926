package hik.business.os.convergence.app

/**
 * The convergence screens' name for the app's activity stack, which stands in app.torvarex.AppHelper
 * (getInstance(), currentActivity, topActivity, previousActivity, finishAllActivities() ...).
 */
typealias AppActivityManager = app.torvarex.AppHelper
