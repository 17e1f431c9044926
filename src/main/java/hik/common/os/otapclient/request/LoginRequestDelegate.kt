/*
 * Holds callbacks from requests waiting for a login and releases them all at once when notifyLogin
 * reports the result. The queue is guarded by lock, while the login flag is an atomic that is read
 * and written without that lock.
 */
package hik.common.os.otapclient.request

import hik.common.os.otapclient.error.OTAPException
import hik.common.os.otapclient.record.RequestRecordManager
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class LoginRequestDelegate : ILoginRequestDelegate {
    private val requestList = LinkedList<(Boolean, OTAPException?) -> Unit>()
    private val lock = Any()
    private val waitingAutoBoolean = AtomicBoolean(false)



    override fun addWaitingLoginRequest(resultCallback: (Boolean, OTAPException?) -> Unit) {
        synchronized(lock) {
            requestList.add(resultCallback)
        }
    }

    override fun isLogin(): Boolean {
        return waitingAutoBoolean.get()
    }

    /**
     * Callbacks run on the calling thread in arrival order while lock is held, so additions from
     * other threads wait until dispatch ends; afterwards the flag is set to false whatever the
     * result.
     */
    override fun notifyLogin(result: Boolean, exception: OTAPException?) {
        val tag = "C_OS_OTAPCLIENT"
        synchronized(lock) {
            UserSubmitLog.d(tag, "登录管理排队分发，分发个数:${requestList.size}")
            RequestRecordManager.record("登录管理排队分发，分发个数:${requestList.size}")
            while (true) {
                val request: ((Boolean, OTAPException?) -> Unit) = requestList.poll() ?: break
                request.invoke(result, exception)
            }
            updateLoginStatus(false)
        }
    }

    override fun updateLoginStatus(login: Boolean) {
        this.waitingAutoBoolean.set(login)
    }

    override fun waitingRequestSize(): Int {
        synchronized(lock){
            return requestList.size
        }
    }
}
