/*
 * Base for media loaders: it holds the current URL and calls the subclass's load whenever setUrl
 * receives a new, non-empty one.
 */
package hik.common.os.dynamicmedia.loader

/**
 * 媒体动态资源加载
 *
 */
abstract class MediaLoader(mediaUrl: String) {

    var mediaUrl: String = mediaUrl

    /**
     * 设置动态资源
     */
    fun setUrl(url: String) {
        if (mediaUrl == url || url.isEmpty()) {
            return
        }
        mediaUrl = url
        load()
    }

    abstract fun load()

    /**
     * 当DM View被挂载时
     */
    open fun doOnViewAttach() {}

    /**
     * 当DM View被卸载时
     */
    open fun doOnViewDetach() {}
}
