package hik.business.os.convergence.entry

import com.alibaba.android.arouter.facade.template.IProvider
import ezpm.listener.ResultListener

interface IOemInfoEntry : IProvider {
    /**
     * The result is delivered only through the listener, never returned.
     */
    fun queryOemInfo(listener: ResultListener)
}
