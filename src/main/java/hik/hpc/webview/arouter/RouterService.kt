package hik.hpc.webview.arouter

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter provider for the web pages' router calls: closing the HPC entry, and opening the
 * authentication and add-device pages.
 */
interface RouterService : IProvider {
    fun releaseHpcEntry()

    fun goToMyAuth()

    fun goToAddDevice()
}
