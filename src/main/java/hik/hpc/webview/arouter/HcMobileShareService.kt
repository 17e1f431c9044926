package hik.hpc.webview.arouter

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter provider that shares a single message string.
 */
interface HcMobileShareService : IProvider {
    fun share(msg: String?)
}
