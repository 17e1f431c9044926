package hik.common.os.webview.annotation

/**
 * Marks a method that a web page calls by name (value, or the method's own name when value is
 * empty), run on the thread threadMode names.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsFunction(val value: String = "", val threadMode: ThreadMode = ThreadMode.MAIN)
