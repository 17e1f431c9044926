package hik.business.os.convergence.entry

import com.alibaba.android.arouter.facade.template.IProvider
import app.flutter.bridge.OnceResult

interface IOemInfoEntry : IProvider {
    /**
     * The result is delivered only through result, never returned.
     */
    fun setOemCallback(result: OnceResult)
}
