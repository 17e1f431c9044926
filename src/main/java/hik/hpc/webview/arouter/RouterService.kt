package hik.hpc.webview.arouter

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter provider with a single navigate entry point.
 */
interface RouterService : IProvider {
    fun navigate()
}
