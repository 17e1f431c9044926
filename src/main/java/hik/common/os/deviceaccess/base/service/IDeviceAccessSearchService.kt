/*
 * Declares an ARouter provider that looks up a device by serial after network configuration,
 * during reconfiguration, or on the platform. All three members are abstract. The companion
 * constants are search result codes in a 1001 range, separate from the 10001-range add codes.
 */
package hik.common.os.deviceaccess.base.service

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.disposables.Disposable
import hik.common.os.deviceaccess.entry.device.search.SearchDeviceInfo

interface IDeviceAccessSearchService : IProvider {
    companion object {
        const val CONSTANT_SEARCH_RESULT_ALREADY_ONLINE = 1001
        const val CONSTANT_SEARCH_RESULT_NEED_CONFIG_NETWORK = 1002
        const val CONSTANT_SEARCH_RESULT_SHOW_ERROR = 1003
        const val CONSTANT_SEARCH_RESULT_IS_ADDED = 1005
        const val CONSTANT_SEARCH_RESULT_SHOW_HPP_GUIDE = 1006
        const val CONSTANT_SEARCH_RESULT_IS_OLD_VN = 1007

    }
    /**
     * Declared to throw Exception, so Java callers must catch it; the lambdas let the
     * implementation read and end the caller's remote-search state and invoke stopSadp.
     */
    @Throws(Exception::class)
    fun searchDeviceInfoWhenConfigCompleted(activity: Activity, deviceSerial: String,
                                            isRemoteSearchingStatus: () -> Boolean, updateRemoteSearchStatusEnd: () -> Unit,
                                            stopSadp: () -> Unit, onDeviceInfoSearchSuccess: (searchDeviceInfo: SearchDeviceInfo) -> Unit)
    /**
     * The result is a nullable Boolean, so callers must treat null apart from false.
     */
    fun searchDeviceOnlineWhenReconfig(deviceSerial: String): Boolean?
    /**
     * resultMsg is the error's message, null when the search ends without an error.
     */
    fun searchDeviceInfoFromPlatform(context: Context, verifyCode: String, deviceSerial: String,
                                     callBack: (searchResult: SearchDeviceInfo, resultCode: Int, resultMsg: String?, isLocalCache: Boolean) -> Unit): Disposable
}
