/*
 * Exposes the "video_reside_pop" string set as residePage and keeps a private "doc_first_pop" set,
 * both backed by StringSetPref.
 */
package ezpm.feedback.callback

// 弹窗相关的页面记录
internal class PopPrefKeys {

    private var firstPopPages by StringSetPref("doc_first_pop")

    var residePage by StringSetPref("video_reside_pop")
}
