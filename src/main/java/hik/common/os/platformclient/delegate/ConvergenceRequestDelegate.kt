/*
 * Gives a partial base for RequestDelegate: listener registration goes into one set held in the
 * companion object, the session id is a plain settable field, and each client or Retrofit factory
 * builds a fresh object on every call without reading its arguments. create, onLoginSuccess and
 * updateToken hand straight to the interface defaults.
 */
package hik.common.os.platformclient.delegate

import hik.common.os.platformclient.listener.OnEventListener
import hik.common.os.platformclient.param.LoginParam
import hik.common.os.platformclient.param.hc.HCClientParam
import hik.common.os.platformclient.type.HCUrlType
import hik.common.os.platformclient.type.HPCRequestType
import java.util.Collections
import java.util.HashSet
import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class ConvergenceRequestDelegate : RequestDelegate {


    /**
     * The set is shared by every subclass instance; synchronizedSet guards single add and remove
     * calls, but iterating it needs a lock on the set itself.
     */
    companion object {

        /**
         * 监听器列表
         */
        val mEventListenerSet: MutableSet<OnEventListener> = Collections.synchronizedSet<OnEventListener>(HashSet())
    }

    /**
     * sessionId
     */
    var mSessionId: String = ""

    /**
     * Adding an equal listener twice leaves one entry, since the backing HashSet drops duplicates.
     */
    override fun addEventListener(listener: OnEventListener) {

        mEventListenerSet.add(listener)
    }

    override fun client(param: HCClientParam): OkHttpClient = OkHttpClient()

    override fun <T> create(type: HPCRequestType, c: Class<T>): T {

        return super.create(type, c)
    }

    override fun customRetrofit(param: HCClientParam, customUrl: String): Retrofit {
        return Retrofit.Builder().build()
    }

    /**
     * Returns whatever was last assigned to mSessionId, empty until then.
     */
    override val sessionId: String
        get() = mSessionId

    override fun onLoginSuccess(param: LoginParam) {

        super.onLoginSuccess(param)
    }

    /**
     * Removing a listener that was never added changes nothing.
     */
    override fun removeEventListener(listener: OnEventListener) {
        mEventListenerSet.remove(listener)
    }

    override fun retrofit(param: HCClientParam): Retrofit = Retrofit.Builder().build()


    override fun updateToken(refreshType: String, token: String, userId: String) {

        super.updateToken(refreshType, token, userId)
    }

    override fun client(type: Int): OkHttpClient = OkHttpClient()

    override fun customRetrofit(clientType: Int, customUrl: String): Retrofit {

        return Retrofit.Builder().build()
    }

    override fun retrofit(clientType: Int, urlType: HCUrlType): Retrofit {

        return Retrofit.Builder().build()
    }
}
