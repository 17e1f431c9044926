package hik.hpc.webview.common

import hik.common.os.webview.router.Present
import hik.common.os.webview.router.RouterInfo

/**
 * Receives the page moves that HPCCommonWebRouter does not handle itself: a presented page, an
 * in-app route, and a request to close the current page.
 */
interface ViewModelObserver {

    fun onPresent(info: Present, commonWebRouter: HPCCommonWebRouter)

    fun onRoute(info: RouterInfo, commonWebRouter: HPCCommonWebRouter)

    /** Nothing to close unless the observer owns a page that can be closed. */
    fun dismiss() {}
}
