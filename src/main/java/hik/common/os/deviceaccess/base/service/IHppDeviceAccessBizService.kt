/*
 * Declares an ARouter provider for HPP-host hooks. The handler does nothing by default, and the
 * token request returns null without invoking resultCallback unless it is overridden.
 */
package hik.common.os.deviceaccess.base.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.disposables.Disposable
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType

interface IHppDeviceAccessBizService : IProvider {

    fun handleDesignatedAddDeviceType(addDeviceType: AddDeviceType, context: Context, serial: String, isOnline: Boolean) {

    }

    fun requestHppUserToken(serial: String, addType: Int, resultCallback: (errorCode: String?, mAccessToken: String?, mAuthKey: String?) -> Unit): Disposable? {
        return null
    }
}
