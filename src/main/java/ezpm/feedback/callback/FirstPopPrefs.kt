/*
 * Holds the "doc_first_pop" string-set preference through StringSetPref.
 */
package ezpm.feedback.callback

// 记录已首次弹出过的页面
internal class FirstPopPrefs {

    private var firstPopPages by StringSetPref("doc_first_pop")
}
