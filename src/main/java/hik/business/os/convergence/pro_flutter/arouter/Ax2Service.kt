package hik.business.os.convergence.pro_flutter.arouter

import com.alibaba.android.arouter.facade.template.IProvider

import app.flutter.bridge.OnceResult

/**
 * ARouter provider; data is delivered through the callback, while settings are saved as key and
 * value strings.
 */
interface Ax2Service : IProvider{
    fun fetchAx2Data(callback: OnceResult)
    fun saveAx2Setting(key: String, value: String)
    fun getLocalizedText(key: Int): String
}
