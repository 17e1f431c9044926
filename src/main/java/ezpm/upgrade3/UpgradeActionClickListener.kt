/*
 * Handles the bottom actions of the upgrade screen. Action 1 acts on the company picked in the
 * list, and 2 simply closes the screen. Action 0, like any other value, posts a One Hik ID reload
 * event before closing.
 */
package ezpm.upgrade3

import android.view.View
import org.greenrobot.eventbus.EventBus
import hik.business.os.convergence.feature.account.upgrade.model.CompanyForSelect
import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity
import hik.business.os.convergence.model.bean.eventbus.OneHikIdReloadUrlEvent
import hik.business.os.convergence.model.bean.userupgrade.CompanyInfos

class UpgradeActionClickListener(
    private val activity: UserUpgradeActivity,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                EventBus.getDefault().post(OneHikIdReloadUrlEvent())
                activity.finish()
            }
            1 -> {
                val selected: CompanyForSelect =
                    activity.companyAdapter.items.firstOrNull { it.isSelected } ?: return
                if (!selected.isSubCompany && !selected.isParentCompany) {
                    // parentIndex points into companyInfoList; a plain company goes through the
                    // activity's normal selection flow.
                    val infos: CompanyInfos = activity.companyInfoList[selected.parentIndex]
                    activity.onNormalCompanySelected(infos)
                } else {
                    // Sub companies pass 2 and their companyId; parent companies pass null for
                    // both.
                    activity.loginWithCompany(
                        selected.installerId,
                        selected.token,
                        if (selected.isSubCompany) 2 else null,
                        if (selected.isSubCompany) selected.companyId else null
                    )
                }
            }
            2 -> {
                activity.finish()
            }
            else -> {
                EventBus.getDefault().post(OneHikIdReloadUrlEvent())
                activity.finish()
            }
        }
    }
}
