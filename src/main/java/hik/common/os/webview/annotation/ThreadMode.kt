package hik.common.os.webview.annotation

/**
 * 网页调用的原生方法在哪个线程执行
 */
enum class ThreadMode {
    /** On the thread the page's call arrives on. */
    POST,

    /** On the main thread. */
    MAIN,

    /** On a background pool thread. */
    BACKGROUND
}
