/*
 * Validates a new password and its confirmation, shows the first failing rule as an error on the
 * attached activity, and otherwise encrypts the password and sends it with the token to the cloud
 * modify-password call. The checks run in a fixed order: emptiness, length, complexity and
 * validity against the installer's email, then equality. The request runs on the io scheduler, and
 * its outcome comes back on the main thread to two dispatcher objects built on this presenter.
 */
package ezpm.password

import android.text.TextUtils
import ezpm.contract.ModifyPasswordView
import app.device.TaskDispatcher
import ezpm.password.PasswordEncryptor
import ezpm.keys.CryptoKeys
import app.log.Logger2
import ezpm.dispatch12.CallbackDispatcher
import app.ui.BasePresenter2
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.me.modifypassword.ModifyPassWordActivity
import hik.business.os.convergence.model.bean.param.ModifyRequestParam

class ModifyPasswordPresenter : BasePresenter2<ModifyPasswordView>() {
    fun changePassword(token: String?, password: String?, confirmPassword: String?) {
        // Without an attached view nothing happens, and the error calls assume the view is a
        // ModifyPassWordActivity.
        if (mView != null && isViewAttached) {
            // 首先检查密码非空，然后才是复杂度
            if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
                (mView as ModifyPassWordActivity).showSweetError(App.sInstance!!.applicationContext.getString(R.string.kOSCVGPasswordNotNull))
                return
            }

            // Length counts UTF-16 chars: "Abc12345" has 8 and passes this check.
            if (password!!.length < 8) {
                (mView as ModifyPassWordActivity).showSweetError(App.sInstance!!.applicationContext.getString(R.string.hpp_user_password_rule_msg))
                return
            }

            // The installer entity must be loaded by now, or the !! throws NullPointerException.
            if(!CommonUtils2.isComplexPassword(password) || !CommonUtils2.isPasswordValid(password, LoginServer.getInstance().installerEntity!!.email)){
                (mView as ModifyPassWordActivity).showSweetError(App.sInstance!!.applicationContext.getString(R.string.hpp_user_password_rule_msg))
                return
            }

            // Equality is checked last, so a weak password with a different confirmation reports
            // the rule message, not the mismatch.
            if (password != confirmPassword) {
                (mView as ModifyPassWordActivity).showSweetError(App.sInstance!!.applicationContext.getString(R.string.kOSCVGPasswordsMismatch))
                return
            }

            // Loading is shown only once every check has passed.
            mView?.showLoading()

            val modifyRequestParam = ModifyRequestParam()

            val XORLanguage = CryptoKeys.getXorLanguage()
            val Dictionary = CryptoKeys.getDictionary()
            val appHelper = PasswordEncryptor(password, XORLanguage, Dictionary)
            val encryptPassword = appHelper.encryptPassword()
            // Only a fixed message is logged, never the encrypted value.
            Logger2.debug("密码加密", "修改密码加密后")

            modifyRequestParam.newPassword = encryptPassword
            modifyRequestParam.token = token

            // The first dispatcher receives the response and the second receives any error.
            CloudRetrofitClient.getInstance().api.modifyPassword(modifyRequestParam)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(TaskDispatcher(this,25), CallbackDispatcher(this,26))
        }
    }
}
