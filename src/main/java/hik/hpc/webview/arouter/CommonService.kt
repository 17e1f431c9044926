/*
 * ARouter provider that the web activities use for install extras and cookies, URL allow-listing,
 * universal links, server address, public key and language.
 */
package hik.hpc.webview.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

import okhttp3.CookieJar

interface CommonService : IProvider {
    fun installExtra(): String
    fun openPage(mContext: Context?, bundle: String?)
    fun reset()
    fun isAllowedUrl(url: String?): Boolean
    fun addDynamicWhiteUrl(url: String?)
    val language: String?
    val cookieJar: CookieJar?
    fun isUniversalLink(url: String?): Boolean
    fun openUniversalLink(context: Context?, url: String?)
    fun getServerAddress(): String
    fun getPublicKey(): String?
    fun notifyPackagesChanged()
}
