package hik.common.os.webview.annotation

/**
 * Marks an API meant for debug builds and tools only (switching base address, debug mode).
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class DebugApi
