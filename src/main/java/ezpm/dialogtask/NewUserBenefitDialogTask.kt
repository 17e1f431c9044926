/*
 * Shows a new-user benefit banner over a FlutterFragmentActivity, built from a benefitPackage that
 * must be set before start. The package's type list picks up to three title strings. These go to
 * NewUserBenefitBannerDialog inside a LoginErrorMapper, together with two ConsentHolders bound to
 * this task. If the activity is of another kind, or isShowV2 is not 1, the task finishes at once;
 * finish and suspend both dismiss and drop the banner before handing on to the base class.
 */
package ezpm.dialogtask

import ezpm.dispatch12.CallbackDispatcher
import app.gms.api.LoginErrorMapper
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.widget.dialog.NewUserBenefitBannerDialog
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.BenefitPackage
import io.flutter.embedding.android.FlutterFragmentActivity

class NewUserBenefitDialogTask(name: String?, priority: Float) : DialogTask(name, priority) {
    var benefitPackage: BenefitPackage? = null
    var bannerDialog: NewUserBenefitBannerDialog? = null

    public override fun start(callback: CallbackDispatcher) {
        super.start(callback)
        val activity = resolveActivity()
        if (activity is FlutterFragmentActivity) {
            // Only isShowV2 == 1 shows the banner; benefitPackage must be non-null here or the !!
            // throws.
            if (benefitPackage!!.isShowV2 != 1) {
                finish(true)
                return
            }
            // A null type list counts as empty, and then every title stays blank.
            val list = benefitPackage!!.packageTypeList ?: emptyList()
            var title1: String = ""
            // Type 1 wins over 103: a list of [1, 103] takes the type-1 text, picked by ability
            // 17, and ignores 103.
            if (list.contains(1)) {
                title1 = if (LoginServer.getInstance().hasAbility17()) {
                    App.instance
                        .getString(R.string.hpp_register_package_type_health_pro_msg)
                } else {
                    App.instance.getString(R.string.kOSCVGRegisterPackageType1)
                }
            } else if (list.contains(103)) {
                title1 = App.instance.getString(R.string.hpp_register_present_hms_msg)
            }
            var title2: String = ""
            // Types 8 or 100 give the second title only for non-Syscom installers; installerEntity
            // must be non-null here.
            if ((list.contains(8) || list.contains(100)) && !LoginServer.getInstance()
                    .installerEntity!!.isSyscomAccount
            ) {
                title2 = App.instance.getString(R.string.kOSCVGRegisterPackageType2)
            }
            var title3: String = ""
            if (list.contains(2)) {
                title3 = App.instance.getString(R.string.kOSCVGRegisterPackageType3)
            }
            val loginErrorMapper = LoginErrorMapper()
            loginErrorMapper.errorCodeRef = ""
            loginErrorMapper.ticket = ""
            loginErrorMapper.service = ""
            val arrayList: ArrayList<Any> = ArrayList()
            val arrayList2: ArrayList<Any> = ArrayList()
            val arrayList3: ArrayList<Any> = ArrayList()
            val arrayList4: ArrayList<Any> = ArrayList()
            // These mapper fields carry titles, not login data: errorCodeRef, ticket and service
            // hold titles one, two and three.
            loginErrorMapper.errorCodeRef = title1
            loginErrorMapper.ticket = title2
            loginErrorMapper.service = title3
            // Both buttons' holders are ConsentHolder instances bound to this task: loginServer for
            // the OK button, param for the close image.
            loginErrorMapper.loginServer = ConsentHolder(this)
            loginErrorMapper.param = ConsentHolder(this)
            loginErrorMapper.isOneHikIdLogin = true
            val dialog = NewUserBenefitBannerDialog()
            dialog.bannerInfo = loginErrorMapper
            bannerDialog = dialog
            dialog.show(activity.supportFragmentManager, "")
            // start returns without finishing, so the task stays running while the banner is
            // shown.
            return
        }
        finish(true)
    }

    /**
     * Dismissing with state loss allowed avoids the exception thrown after onSaveInstanceState;
     * the base finish always receives true, whatever z is.
     */
    public override fun finish(z: Boolean) {
        bannerDialog?.dismissAllowingStateLoss()
        bannerDialog = null
        super.finish(true)
    }

    override fun suspend() {
        bannerDialog?.dismissAllowingStateLoss()
        bannerDialog = null
        super.suspend()
    }
}
