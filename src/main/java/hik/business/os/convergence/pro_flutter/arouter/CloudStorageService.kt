/*
 * ARouter provider that opens cloud storage from an Activity with a request code and path, and
 * returns a token string.
 */
package hik.business.os.convergence.pro_flutter.arouter

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface CloudStorageService : IProvider {

    fun openCloudStorage(activity: Activity,requestCode: Int,
        path: String)

    fun getCloudStorageToken(): String
}
