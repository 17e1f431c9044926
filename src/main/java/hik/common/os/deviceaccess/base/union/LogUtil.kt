/*
 * Implements LogUtilDelegate by sending every level, v, d, i, w and e, to the same xLog call of
 * IHcDeviceAccessBizService. Levels are therefore not told apart in the output. When the service
 * lookup returns null, the message is dropped.
 */
package hik.common.os.deviceaccess.base.union

import ezpm.service.ServiceLocator

import hik.common.os.deviceaccess.base.service.IHcDeviceAccessBizService
import hik.common.os.deviceaccess.base.unionlib.utils.LogUtilDelegate

object LogUtil: LogUtilDelegate {
    /**
     * The getter always returns false.
     */
    val DEBUG: Boolean
        get() = false

    private fun toXlog(tag: String?, content: String?) {
        ServiceLocator.getService(IHcDeviceAccessBizService::class.java)?.xLog(tag,content)
    }

    override fun v(tag: String?, content: String?) {
        toXlog(tag, content)
    }

    override fun d(tag: String?, content: String?) {
        toXlog(tag, content)
    }

    override fun i(tag: String?, content: String?) {
        toXlog(tag, content)
    }

    override fun w(tag: String?, content: String?) {
        toXlog(tag, content)
    }

    override fun e(tag: String?, content: String?) {
        toXlog(tag, content)
    }
}
