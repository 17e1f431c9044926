package hik.common.os.webview.exception

/**
 * The web container could not be installed in a web view (WebInstaller.install), for example
 * when its JS interface could not be added.
 */
class WebInstallException(message: String, cause: Throwable? = null) : Exception(message, cause)
