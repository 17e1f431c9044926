package ezpm.scan2

import android.app.Activity
import android.content.Intent

import hik.business.os.convergence.feature.device.add.scan.ScanResultWebActivity

/**
 * Opens ScanResultWebActivity from the given activity, passing the page URL under the "URL" extra
 * and the page data under the "DATA" extra.
 */
object ScanResultWebLauncher {

    /**
     * 展示网页
     *
     * @param pageUrl 网页地址
     * @param arg 页面数据
     */
    @JvmStatic
    fun startScanResultWeb(
        context: Activity,
        pageUrl: String,
        arg: String,
        ) {
        val intent = Intent(context, ScanResultWebActivity::class.java)
            .putExtra("URL", pageUrl)
            .putExtra("DATA", arg)
        context.startActivity(intent)
    }
}
