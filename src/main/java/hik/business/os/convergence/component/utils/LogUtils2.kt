package hik.business.os.convergence.component.utils

/**
 * The convergence screens' name for the app's logger (app.log.Logger2: log / d / debug ...).
 */
typealias LogUtils2 = app.log.Logger2
