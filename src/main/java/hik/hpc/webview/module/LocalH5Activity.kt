package hik.hpc.webview.module

import ezpm.navigation.UrlRouter

import hik.hpc.webview.HPCWebViewActivity

/**
 * Desc: 打开本地H5传参给H5
 */
class LocalH5Activity: HPCWebViewActivity() {
    companion object {
        const val NONE = 0
    }
    /**
     * Lazy because the intent is unavailable at construction; a missing extra becomes an empty
     * string.
     */
    @get:JvmName("lazyPageUrl") // getPageUrl() below takes the plain getter name
    private val pageUrl: String by lazy { intent.getStringExtra("url").orEmpty() }

    override fun getPageUrl(): String = UrlRouter.addLanguage(pageUrl)
}
