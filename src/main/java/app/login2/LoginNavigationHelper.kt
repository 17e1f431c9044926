/*
 * Static helpers used around login. They decide where to navigate after login, turn a
 * company-support response's version control into a queued force-upgrade dialog task, and show a
 * simple prompt dialog on the current activity. `navigateAfterLogin` finishes all activities
 * through `AppHelper` in both branches. It then either opens the frame page for an email or
 * destroys that page and finishes the given activity.
 */
package app.login2

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.torvarex.AppHelper
import ezpm.callbacks7.AppCallbacks
import ezpm.dialog10.DialogBuilder
import ezpm.dialogtask.AppForceUpgradeDialogTask
import app.navigation.EntryProvider
import app.log.Logger2
import dialog.manager.DialogTaskManager
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.login.IdentityType
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.model.bean.RequestCompanySupportBean

abstract class LoginNavigationHelper private constructor() {
    companion object {
        /**
         * Mutable static field, starting as `SERVICE_PROVIDER`; a change by any caller is seen by
         * all others.
         */
        @JvmField
        public var defaultIdentityType: IdentityType = IdentityType.SERVICE_PROVIDER

        /**
         * `installerEntity` is not read here; only `ignoreUpgradeStrategy` and `email` decide the
         * path.
         */
        @JvmStatic
        public fun navigateAfterLogin(
            activity: Activity,
            installerEntity: InstallerEntity,
            ignoreUpgradeStrategy: Boolean,
            email: String
        ) {

            // With the flag set, the frame page is started for `email` and the method returns
            // before the destroy-and-finish path below.
            if (ignoreUpgradeStrategy) {
                Logger2.debug(
                    "登录埋点",
                    "首页渲染  ignoreUpgradeStrategy111111 "
                )
                AppHelper.getInstance().finishAllActivities()
                val frameEntry = EntryProvider.getFrameEntry()
                frameEntry.startActivityForPage(activity, email)
                return
            }
            Logger2.debug(
                "登录埋点",
                "首页渲染 ignoreUpgradeStrategy22222222  "
            )
            AppHelper.getInstance().finishAllActivities()
            val frameEntry = EntryProvider.getFrameEntry()
            frameEntry.destroyPage(activity)
            activity.finish()
        }

        @JvmStatic
        public fun navigateAfterLogin(
            activity: Activity,
            user: InstallerEntity
        ) {
            // This overload always takes the second path, since it passes false and an empty
            // email.
            navigateAfterLogin(activity, user, false, "")
        }

        @JvmStatic
        public fun handleUpgradeInfo(requestCompanySupportBean: RequestCompanySupportBean) {
            // Returns without queuing anything when `versionControl` is null.
            val upgrade: RequestCompanySupportBean.VersionControlBean? = requestCompanySupportBean.versionControl ?: return
            val upgradeUrl: String = (if (upgrade != null) upgrade.upgradeUrl else "")!!
            if (!upgradeUrl.startsWith("http://") &&
                !upgradeUrl.startsWith("https://")) {
                upgrade!!.upgradeUrl = "https://$upgradeUrl"
            }
            // The dialog is queued through `DialogTaskManager` instead of being shown directly.
            DialogTaskManager.addTask(AppForceUpgradeDialogTask(upgrade!!))
        }

        /**
         * 显示提示 dialog
         *
         * @param desc 描述
         */
        @JvmStatic
        public inline fun showMessageDialog(
            desc: String?, id: String?
        ) {
            val currentActivity: Activity? = AppHelper.getInstance().getCurrentActivity()
            // Nothing is shown unless the current activity is a `FragmentActivity`, because the
            // prompt needs its support fragment manager.
            if (currentActivity is FragmentActivity) {
                // `desc` becomes the hint and `id` becomes the title. The OK string is the button
                // label, and the dialog can be cancelled.
                DialogBuilder().apply {
                    mode = 2
                    hint = desc!!
                    title = id!!
                    button = currentActivity.getString(R.string.kOSCVGOK)
                    positiveListener = AppCallbacks(24)
                    showPositive = false
                    cancelable = true
                }
                    .buildPrompt()
                    .show(
                        currentActivity.getSupportFragmentManager(),
                        ""
                    )
            }
        }
    }
}
