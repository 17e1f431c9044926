/*
 * Checks that a password is non-empty, encrypts it with a PasswordEncryptor built from the
 * CryptoKeys values, and posts it to the cloud check-password call. The response and any error go
 * to two handlers built on this presenter. There are no length or complexity rules here.
 */
package ezpm.password

import android.text.TextUtils
import ezpm.contract.RetrievePasswordView
import app.device.dispatch.DispatchHandler
import ezpm.password.PasswordEncryptor
import ezpm.keys.CryptoKeys
import app.log.Logger2
import app.ui.manualadd.MultiCallback
import app.ui.BasePresenter2
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.me.modifypassword.RetrievePasswordActivity
import hik.business.os.convergence.model.bean.param.CheckPasswordParam

class RetrievePasswordPresenter : BasePresenter2<RetrievePasswordView?>() {
    fun checkPassword2(password: String?) {
        // Returns silently when no view is attached, without showing any error.
        if (mView == null || !isViewAttached) {
            return
        }
        // TextUtils.isEmpty is true for both null and "", so the password!! below cannot throw.
        if (TextUtils.isEmpty(password)) {
            val ctx = App.sInstance!!.applicationContext
            (mView as RetrievePasswordActivity).showSweetError(ctx.getString(R.string.kOSCVGPasswordNotNull))
            return
        }
        mView?.showLoading()

        val checkPasswordParam = CheckPasswordParam()

        val XORLanguage = CryptoKeys.getXorLanguage()
        val Dictionary = CryptoKeys.getDictionary()
        val appHelper = PasswordEncryptor(password!!, XORLanguage, Dictionary)
        val encryptPassword = appHelper.encryptPassword()
        Logger2.debug("密码加密", "检查密码加密数据1111")

        checkPasswordParam.password = encryptPassword

        // The call runs on the io scheduler, and results come back on the main thread; the first
        // handler gets the response and the second gets errors.
        CloudRetrofitClient.getInstance().api.checkPassword(checkPasswordParam)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(DispatchHandler(this,29), MultiCallback(this,27))
    }
}
